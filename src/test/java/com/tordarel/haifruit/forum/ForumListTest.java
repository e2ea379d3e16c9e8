/*
 * Checks the Pai tab list against the stub server: its order, paging by 15, reloading on return,
 * and the publish screen's checks and upload. Lifecycle steps run through the ActivityController,
 * so the tab can be paused, stopped and resumed the way a user leaving and coming back would.
 * pickCover and pickPhotos answer the picker and crop intents by hand. layout gives the photo grid
 * a size so that its cells exist to tap.
 */
package com.tordarel.haifruit.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.home.MakePostActivity;
import com.tordarel.haifruit.utils.MyUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Server;

/** The Pai tab's list and publishing a post (MakePostActivity). */
public class ForumListTest extends ForumTestBase {

    @Test
    public void paiTabListsPostsNewestFirstAndReloadsOnReturn() {
        ActivityController<MainActivity> c = paiTab();
        String shown = screen(c.get());
        // The title expected first must be present and must come before the other one in the
        // screen text.
        assertTrue(shown, shown.indexOf("苹果怎么保存更久") >= 0 && shown.indexOf("苹果怎么保存更久") < shown.indexOf("我家的脐橙熟了"));

        addWish(500, "新到的荔枝", "很甜", 0, 0);
        // Leaving and returning runs the tab's reload, which must fetch the post added in the
        // meantime.
        c.pause().stop().restart().start().resume();
        await(() -> screen(c.get()).contains("新到的荔枝"));
        // The lock keeps the lifecycle requests unanswered until after destroy; awaitReplies then
        // lets them finish against the destroyed screen.
        synchronized (Server.class) {
            c.pause().resume().pause().stop().destroy();
        }
        awaitReplies();
    }

    @Test
    public void listPagesByFifteenAppendsAndStopsAtTheEnd() throws Exception {
        for (int i = 1; i <= 15; i++) addWish(500 + i, "帖子" + i, "内容", 0, 0);
        ActivityController<MainActivity> c = paiTab();
        RecyclerView list = c.get().findViewById(R.id.lv_forum);
        SmartRefreshLayout srl = c.get().findViewById(R.id.smart_forum);
        assertEquals(15, rows(list));
        // With the server down, a load-more must end without adding rows.
        Server.stop();
        assertTrue(srl.autoLoadMore());
        await(() -> !srl.isLoading());
        Server.start(8686);
        // The restarted server is seeded afresh, so the same 15 rows are added again. The next
        // page then holds the 2 remaining posts, making 17.
        for (int i = 1; i <= 15; i++) addWish(500 + i, "帖子" + i, "内容", 0, 0);
        assertTrue(srl.autoLoadMore());
        await(() -> rows(list) == 17 && !srl.isLoading());
        assertTrue(srl.autoLoadMore());
        await(() -> !srl.isLoading());
        assertEquals(17, rows(list));
        assertFalse("load-more stops after an empty page", srl.autoLoadMore());
        assertTrue(srl.autoRefresh());
        // A refresh returns to the first page only: 15 rows.
        await(() -> rows(list) == 15 && !srl.isRefreshing());
    }

    @Test
    public void publishSendsTitleContentCoverAndPhotosAndTheListShowsIt() throws Exception {
        login("13800000001", "123456");
        ActivityController<MainActivity> c = paiTab();
        c.get().findViewById(R.id.tv_publish).performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        // The tab is stopped as a real navigation would stop it, so the later restart reloads the
        // list.
        c.pause().stop();
        MakePostActivity post = open(MakePostActivity.class, next);
        ((TextView) post.findViewById(R.id.et_post_title)).setText("桃子开花了");
        ((TextView) post.findViewById(R.id.et_post_content)).setText("春天来了");
        pickCover(post);
        pickPhotos(post, "a.png", "b.png");
        post.findViewById(R.id.tv_right).performClick();
        await(post::isFinishing);
        assertEquals("发布成功！", toast());

        JSONObject w = lastWish();
        assertEquals("桃子开花了", w.getString("title"));
        assertEquals("春天来了", w.getString("content"));
        // The cover is uploaded before publishing, and the post stores its server path.
        assertTrue(w.getString("thumbnail"), w.getString("thumbnail").startsWith("upload/"));
        // The two picked photos give two comma-separated paths.
        assertEquals(2, w.getString("photo").split(",").length);
        c.restart().start().resume();
        await(() -> screen(c.get()).contains("桃子开花了"));
    }

    @Test
    public void publishRefusesWithoutTitleContentOrCover() throws Exception {
        login("13800000001", "123456");
        MakePostActivity post = open(MakePostActivity.class);
        // Missing fields are refused one at a time, in order: title, content, cover.
        int before = rows("wishes").size();
        post.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入您要发布的标题", toast());
        ((TextView) post.findViewById(R.id.et_post_title)).setText("标题");
        post.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入您要发布的内容", toast());
        ((TextView) post.findViewById(R.id.et_post_content)).setText("内容");
        post.findViewById(R.id.tv_right).performClick();
        assertEquals("请上传封面图", toast());
        // settle gives any stray request time to land before the row count shows that nothing was
        // added.
        settle();
        assertEquals(before, rows("wishes").size());
        assertFalse(post.isFinishing());
    }

    @Test
    public void publishSendsThePhotosTheGridShows() throws Exception {
        login("13800000001", "123456");
        MakePostActivity post = open(MakePostActivity.class);
        ((TextView) post.findViewById(R.id.et_post_title)).setText("标题");
        ((TextView) post.findViewById(R.id.et_post_content)).setText("内容");
        pickCover(post);
        pickPhotos(post, "a.png", "b.png");
        pickPhotos(post, "c.png");
        GridView grid = post.findViewById(R.id.gv_post_img);
        layout(grid);
        // The grid held three photos plus the add cell. Deleting the first photo leaves 3 cells,
        // so only two photos are sent.
        grid.getChildAt(0).findViewById(R.id.img_delete).performClick();
        assertEquals(3, grid.getAdapter().getCount());
        post.findViewById(R.id.tv_right).performClick();
        await(post::isFinishing);
        String photo = lastWish().getString("photo");
        assertEquals(photo, 2, photo.split(",").length);
    }

    /** Taps the cover, answers the picker with a gallery picture and the crop with a written file. */
    private static void pickCover(MakePostActivity post) throws Exception {
        // Uploads are counted first, so the wait below ends only when this cover has been stored.
        int stored = uploads();
        forgetFileProviderRoots();
        post.findViewById(R.id.iv_upload_logo).performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", pick.getComponent().getClassName());
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(picture("cover.png")))));
        Intent crop = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output is the file named by the crop intent's URI, written into the images
        // cache folder before the result is delivered.
        writePicture(new File(MyUtils.getDiskCacheDir(post, "images"), out.getLastPathSegment()));
        shadowOf(post).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Receiving the crop result uploads the cover; the wait ends when the server holds one
        // more file.
        await(() -> uploads() == stored + 1);
        settle();
    }

    /** Taps the grid's add cell and answers the picker with these gallery pictures. */
    private static void pickPhotos(MakePostActivity post, String... names) throws Exception {
        GridView grid = post.findViewById(R.id.gv_post_img);
        layout(grid);
        int count = grid.getAdapter().getCount();
        // The last cell is the add cell, and its image takes the tap.
        grid.getChildAt(count - 1).findViewById(R.id.img_photo).performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (String n : names) paths.add(picture(n));
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        // Each picked path adds one cell, so the count grows by the number of names.
        await(() -> grid.getAdapter().getCount() == count + names.length);
    }

    private static void layout(GridView grid) {
        // The grid is measured at exactly 1080 wide and at most 2000 high, so it builds its cells
        // and getChildAt can reach them.
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
    }
}
