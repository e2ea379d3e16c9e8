/*
 * A single upload posts one UpLoadBus event on success. A batch runs a recursive chain in which
 * each callback starts the next upload, so requests never overlap and keys stay in path order. A
 * failed or keyless upload is skipped instead of stopping the batch. keyOf turns the response data
 * into a key string.
 */
package com.tordarel.haifruit.utils;

import android.content.Context;

import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bus.UpLoadBus;
import com.tordarel.haifruit.bus.UpLoadsBus;
import com.tordarel.haifruit.manage.BaseUICallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Uploads local images; the server answers each one's key, which is posted on RxBus. */
public class UpLoadImageUtils {

    /** Posts UpLoadBus(key) when the upload succeeds. */
    public static void loadImage(Context context, String path) {
        if (path == null) return;
        UserAPI.upload(new File(path), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                String key = keyOf(response);
                if (key != null) RxBus.getDefault().post(new UpLoadBus(key));
            }
        });
    }

    /** Uploads one after another, then posts UpLoadsBus(keys) of those that succeeded, in order. */
    public static void loadImages(Context context, List<String> paths) {
        if (paths == null || paths.isEmpty()) return;
        // Copying the list keeps later changes by the caller from shifting the chain's indexes.
        next(new ArrayList<>(paths), 0, new ArrayList<String>());
    }

    private static void next(final List<String> paths, final int index, final List<String> keys) {
        // Reached after the last callback. For three paths where the second fails, keys holds the
        // first and third keys.
        if (index >= paths.size()) {
            if (!keys.isEmpty()) RxBus.getDefault().post(new UpLoadsBus(keys));
            return;
        }
        UserAPI.upload(new File(paths.get(index)), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                String key = keyOf(response);
                if (key != null) keys.add(key);
                next(paths, index + 1, keys);
            }

            @Override
            public void onRequestFail(Object o) {
                next(paths, index + 1, keys);
            }
        });
    }

    private static String keyOf(BaseResponse response) {
        Object data = response == null ? null : response.getData();
        // Null or empty data counts as no key, so nothing is posted or collected for it.
        if (data == null || data.toString().isEmpty()) return null;
        return data.toString();
    }
}
