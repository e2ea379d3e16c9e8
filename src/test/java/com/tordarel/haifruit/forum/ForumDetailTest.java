/*
 * Drives the post detail screen, the all-comments screen and the replies screen through taps. Each
 * test then checks what the screen shows and the rows the stub server holds. Every test opens a
 * seeded post through openPost, which signs in as user 1 first, and write fills the reply dialog
 * the way a user does. Paging tests add rows before opening so that a later page exists. The like
 * tests toggle the post or a comment twice, so the server's like list is seen going both ways.
 */
package com.tordarel.haifruit.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.home.ForumDetailActivity;
import com.tordarel.haifruit.ui.activity.order.EvaluteListActivity;
import com.tordarel.haifruit.ui.activity.order.ReplyActivity;
import com.tordarel.haifruit.utils.DateUtils;

import org.junit.Test;

import stubserver.Server;

/** A post's detail (ForumDetailActivity), its comments and replies, all comments and sharing. */
public class ForumDetailTest extends ForumTestBase {

    /** Signs in as user 1, opens the Pai tab and taps the post with this title. */
    private static ForumDetailActivity openPost(String title) {
        // User 1 is signed in so that likes and comments go out as that user; later checks expect
        // userId 1 and likes [1].
        login("13800000001", "123456");
        MainActivity main = paiTab().get();
        RecyclerView list = main.findViewById(R.id.lv_forum);
        // Every row whose texts contain the title is tapped. The started activity is then read
        // from the shadow and opened here by hand.
        for (int i = 0; i < rows(list); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(title)) row.performClick();
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        ForumDetailActivity detail = open(ForumDetailActivity.class, next);
        // The detail screen counts as ready once its comment list has rows.
        await(() -> rows(detail.findViewById(R.id.lv_forum_evalute)) > 0);
        return detail;
    }

    private static void write(android.app.Activity activity, View button, String text) {
        button.performClick();
        // settle lets the dialog fragment be added before it is looked up by its tag.
        settle();
        DialogFragment reply = (DialogFragment) activity.getFragmentManager().findFragmentByTag("reply");
        ((TextView) reply.getView().findViewById(R.id.et_reply_evalute)).setText(text);
        reply.getView().findViewById(R.id.tv_reply_commit).performClick();
    }

    private static String badge(View bar) {
        StringBuilder out = new StringBuilder();
        // Only lines ending in a space are kept, each followed by '|'. The tests use this for the
        // count line, which reads "2 |" before a reply and "3 |" after.
        for (String s : texts(bar).split("\n")) if (s.endsWith(" ")) out.append(s).append('|');
        return out.toString();
    }

    @Test
    public void detailShowsThePostAndLikeTogglesOnTheServer() {
        ForumDetailActivity detail = openPost("我家的脐橙熟了");
        JSONObject post = wish(1);
        String shown = screen(detail);
        assertTrue(shown, shown.contains("我家的脐橙熟了") && shown.contains(post.getString("content"))
                && shown.contains(DateUtils.getYMDHM(post.getLongValue("publishTime"))));
        assertTrue(shown, shown.contains("看着就很甜！") && shown.contains("鲜果妹：") && shown.contains("欢迎来尝尝～"));
        assertEquals("2 |", badge(detail.getWindow().getDecorView()));
        ViewGroup photos = detail.findViewById(R.id.ll_forum_img);
        assertEquals(2, photos.getChildCount());
        // Photos load asynchronously, so the test waits until both ImageViews hold a drawable.
        await(() -> ((ImageView) photos.getChildAt(0)).getDrawable() != null && ((ImageView) photos.getChildAt(1)).getDrawable() != null);

        ImageView like = detail.findViewById(R.id.iv_forum_praise);
        // User 1 already likes this post, so the first tap unlikes it and the second likes it
        // again.
        assertEquals(R.mipmap.ic_big_praise_pre, icon(like));
        like.performClick();
        await(() -> "已取消点赞".equals(toast()));
        // post was read before the taps and now reflects them, so it is the server's live row.
        assertEquals(0, post.getJSONArray("likes").size());
        assertEquals(R.mipmap.ic_big_praise, icon(like));
        like.performClick();
        await(() -> "点赞成功".equals(toast()));
        assertEquals("[1]", post.getJSONArray("likes").toString());
        assertEquals(R.mipmap.ic_big_praise_pre, icon(like));
    }

    @Test
    public void commentsPageAndStopAtTheEnd() {
        // With the 16 added rows the list first shows 15. One load-more brings 16, and a further
        // load-more returns nothing, after which autoLoadMore refuses.
        for (int i = 1; i <= 16; i++) addWish(600 + i, "", "评论" + i, 2, 0);
        ForumDetailActivity detail = openPost("苹果怎么保存更久");
        RecyclerView list = detail.findViewById(R.id.lv_forum_evalute);
        SmartRefreshLayout srl = detail.findViewById(R.id.smart_forum_detail);
        await(() -> rows(list) == 15);
        assertTrue(srl.autoLoadMore());
        await(() -> rows(list) == 16 && !srl.isLoading());
        assertTrue(srl.autoLoadMore());
        await(() -> !srl.isLoading());
        assertFalse("load-more stops after an empty page", srl.autoLoadMore());
        assertEquals(16, rows(list));
    }

    @Test
    public void allCommentsPagesAndRefreshes() {
        // Seventeen rows give pages of 15 and 2. A refresh after one more row is added goes back
        // to a single page of 15, which must include the new comment.
        for (int i = 1; i <= 17; i++) addWish(600 + i, "", "评论" + i, 2, 0);
        ForumDetailActivity detail = openPost("苹果怎么保存更久");
        detail.findViewById(R.id.iv_forum_evalute).performClick();
        EvaluteListActivity all = open(EvaluteListActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent);
        RecyclerView list = all.findViewById(R.id.lv_tree_evalute);
        SmartRefreshLayout srl = all.findViewById(R.id.smart_tree_evalute);
        await(() -> rows(list) == 15);
        assertTrue(srl.autoLoadMore());
        await(() -> rows(list) == 17 && !srl.isLoading());
        addWish(700, "", "新评论", 2, 0);
        assertTrue(srl.autoRefresh());
        await(() -> rows(list) == 15 && screen(all).contains("新评论"));
    }

    @Test
    public void likeACommentOnBothScreens() {
        ForumDetailActivity detail = openPost("我家的脐橙熟了");
        RecyclerView list = detail.findViewById(R.id.lv_forum_evalute);
        // The first comment (server row 3) is liked on the detail screen and unliked on the
        // all-comments screen, so both lists must send to the same row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_praise_count).performClick();
        await(() -> "点赞成功".equals(toast()));
        assertEquals("[1]", wish(3).getJSONArray("likes").toString());

        detail.findViewById(R.id.iv_forum_evalute).performClick();
        EvaluteListActivity all = open(EvaluteListActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent);
        RecyclerView allList = all.findViewById(R.id.lv_tree_evalute);
        await(() -> rows(allList) > 0);
        allList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_praise_count).performClick();
        await(() -> "已取消点赞".equals(toast()));
        assertEquals(0, wish(3).getJSONArray("likes").size());
    }

    @Test
    public void commentOnThePostIsHeldAndListed() {
        ForumDetailActivity detail = openPost("我家的脐橙熟了");
        synchronized (Server.class) { // the server answers once a tap above the dialog has closed it
            write(detail, detail.findViewById(R.id.tv_input_evalute), "想买两箱");
            idle();
            ((DialogFragment) detail.getFragmentManager().findFragmentByTag("reply")).getView().findViewById(R.id.view_top).performClick();
            idle();
        }
        // The new comment must show even though the dialog closed before the server answered.
        await(() -> screen(detail).contains("想买两箱"));
        JSONObject c = lastWish();
        assertEquals("想买两箱", c.getString("content"));
        // wishId 1 is the post and replyWishId 0 marks a top-level comment; a reply to comment 3
        // below gets replyWishId 3.
        assertEquals(1, c.getIntValue("wishId"));
        assertEquals(0, c.getIntValue("replyWishId"));
        assertEquals(1, c.getIntValue("userId"));
    }

    @Test
    public void replyToACommentKeepsOneHeaderAndEmptyTextToasts() {
        ForumDetailActivity detail = openPost("我家的脐橙熟了");
        RecyclerView list = detail.findViewById(R.id.lv_forum_evalute);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Empty text is refused with a toast; the dialog stays open and is dismissed here before
        // the real reply.
        write(detail, row.findViewById(R.id.tv_item_praise_evalute), "");
        assertEquals("请输入内容", toast());
        ((DialogFragment) detail.getFragmentManager().findFragmentByTag("reply")).dismiss();

        int before = rows("wishes").size();
        write(detail, row.findViewById(R.id.tv_item_praise_evalute), "几号发货？");
        await(() -> screen(detail).contains("几号发货？"));
        // settle gives further replies time to land before counting, so more than one added row
        // would be caught.
        settle();
        assertEquals(before + 1, rows("wishes").size());
        JSONObject r = lastWish();
        assertEquals(1, r.getIntValue("wishId"));
        assertEquals(3, r.getIntValue("replyWishId"));
        // After the reply, the header still holds two photos rather than a second set, and the
        // count reads 3.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_forum_img)).getChildCount());
        assertEquals("3 |", badge(detail.getWindow().getDecorView()));
    }

    @Test
    public void moreRepliesOpensAllRepliesOfTheComment() {
        // Three more replies to comment 3 make four in all. The row shows the count line instead
        // of every reply, and the third added reply is not on screen.
        for (int i = 1; i <= 3; i++) addWish(700 + i, "", "回复" + i, 1, 3);
        ForumDetailActivity detail = openPost("我家的脐橙熟了");
        String shown = screen(detail);
        assertTrue(shown, shown.contains("共4条回复>") && !shown.contains("回复3"));
        View row = detail.findViewById(R.id.lv_forum_evalute);
        View more = findText(row, "共4条回复>");
        ((View) more.getParent()).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        ReplyActivity all = open(ReplyActivity.class, next);
        String replies = screen(all);
        assertTrue(replies, replies.contains("看着就很甜！") && replies.contains("欢迎来尝尝～") && replies.contains("回复3"));
    }

    @Test
    public void allCommentsListsCommentsLikesThePostAndReturnsItsState() {
        ForumDetailActivity detail = openPost("我家的脐橙熟了");
        detail.findViewById(R.id.iv_forum_evalute).performClick();
        // The all-comments screen is started for a result, which carries its like state and new
        // comments back.
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        EvaluteListActivity all = open(EvaluteListActivity.class, next);
        await(() -> screen(all).contains("看着就很甜！"));
        ImageView like = all.findViewById(R.id.iv_forum_praise);
        assertEquals(R.mipmap.ic_big_praise_pre, icon(like));
        like.performClick();
        await(() -> icon(like) == R.mipmap.ic_big_praise);
        assertEquals(0, wish(1).getJSONArray("likes").size());
        like.performClick();
        await(() -> icon(like) == R.mipmap.ic_big_praise_pre);
        assertEquals("[1]", wish(1).getJSONArray("likes").toString());

        write(all, all.findViewById(R.id.tv_input_evalute), "全部评论里写的");
        await(() -> screen(all).contains("全部评论里写的"));
        assertEquals(1, lastWish().getIntValue("wishId"));
        all.finish();
        // The result is passed to the detail screen by hand. Detail must then show the comment
        // written on the other screen and the liked icon.
        shadowOf(detail).receiveResult(next, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        await(() -> screen(detail).contains("全部评论里写的"));
        assertEquals(R.mipmap.ic_big_praise_pre, icon(detail.findViewById(R.id.iv_forum_praise)));
    }

    @Test
    public void shareOpensThePopupAndToastsTheOutcome() {
        ForumDetailActivity detail = openPost("我家的脐橙熟了");
        detail.findViewById(R.id.ic_forum_share).performClick();
        android.widget.PopupWindow popup = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        // The share tap shows the failure toast here and closes the popup.
        assertEquals("分享失败", toast());
        assertFalse(popup.isShowing());
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; it returns null when
     * none matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
