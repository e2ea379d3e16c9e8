package com.tordarel.haifruit.forum;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

/** Helpers shared by the forum tests: the Pai tab, the server's tables, picked image files. */
abstract class ForumTestBase extends ServerTestBase {

    static JSONObject wish(int id) {
        for (JSONObject w : rows("wishes")) if (w.getIntValue("id") == id) return w;
        return null;
    }

    static JSONObject lastWish() {
        List<JSONObject> all = rows("wishes");
        return all.get(all.size() - 1);
    }

    /** Adds a row to the server's wishes: a post (wishId 0), a comment or a reply, by user 2. */
    static void addWish(int id, String title, String content, int wishId, int replyWishId) {
        JSONObject w = new JSONObject();
        w.put("id", id);
        w.put("userId", 2);
        w.put("wishId", wishId);
        w.put("replyWishId", replyWishId);
        w.put("title", title);
        w.put("thumbnail", "");
        w.put("content", content);
        w.put("photo", "");
        w.put("publishTime", System.currentTimeMillis());
        w.put("likes", new JSONArray());
        rows("wishes").add(w);
    }

    /** The app from its launcher, on the Pai tab, its list loaded. */
    static ActivityController<MainActivity> paiTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) c.get().findViewById(R.id.rb_pai)).performClick();
        await(() -> rows(c.get().findViewById(R.id.lv_forum)) > 0);
        return c;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A small picture in the device's gallery folder, as a photo picker would answer it. */
    static String picture(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File f = new File(dir, name);
        writePicture(f);
        return f.getAbsolutePath();
    }

    static void writePicture(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 26, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** FileProvider keeps its roots in a static cache; each test has new temp folders. */
    static void forgetFileProviderRoots() {
        try {
            Field f = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Files the server has stored from uploads. */
    static int uploads() {
        String[] names = uploadDir().list();
        return names == null ? 0 : names.length;
    }
}
