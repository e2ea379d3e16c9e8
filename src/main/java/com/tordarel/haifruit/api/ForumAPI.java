/*
 * Posts forum requests through ApiRequest.post: paged wishList and wishReplyList, fabulousWish on
 * one wishId, and addWish, one call that serves posts, comments and replies, told apart by its two
 * ids.
 */
package com.tordarel.haifruit.api;

import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.forum.ForumEvaluteResponse;
import com.tordarel.haifruit.bean.forum.ForumResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

public class ForumAPI {

    public static void wishList(int current, int size, BaseUICallBack<ForumResponse> callBack) {
        ApiRequest.post("forum/wishList", callBack, "current", current, "size", size);
    }

    public static void wishReplyList(int wishId, int current, BaseUICallBack<ForumEvaluteResponse> callBack) {
        ApiRequest.post("forum/wishReplyList", callBack, "wishId", wishId, "current", current);
    }

    public static void fabulousWish(int wishId, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("forum/fabulousWish", callBack, "wishId", wishId);
    }

    /** A post: (title, cover, content, photos, 0, 0); a comment: wishId = post; a reply: replyWishId = comment. */
    public static void addWish(String title, String thumbnail, String content, String photo, int wishId, int replyWishId,
                               BaseUICallBack<BaseResponse> callBack) {
        // wishId and replyWishId are ints and so are always sent, 0 included. A null title,
        // thumbnail or photo is not posted, so a comment may pass null for them.
        ApiRequest.post("forum/addWish", callBack, "title", title, "thumbnail", thumbnail, "content", content,
                "photo", photo, "wishId", wishId, "replyWishId", replyWishId);
    }
}
