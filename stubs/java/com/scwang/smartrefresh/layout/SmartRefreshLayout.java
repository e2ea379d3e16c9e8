// Small working replacement for SmartRefreshLayout: hosts one content child; a pull down calls onRefresh, a pull up or reaching the end calls onLoadMore.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private View mHeader, mFooter, mContent;
    private RecyclerView mWatched;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true, mEnableLoadMore, mManualLoadMore, mNoMoreData;
    private int mState = IDLE;
    private int mDrag;
    private float mOffset, mDownY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) removeView(mHeader);
        mHeader = header.getView();
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateText();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter);
        mFooter = footer.getView();
        addView(mFooter, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateText();
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore && listener != null) mEnableLoadMore = true;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateText();
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            mNoMoreData = false; // as the library's finishRefresh(): a refresh starts the pages again
            finish();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == LOADING) finish();
        return this;
    }

    /**
     * This stub resets the state and slides back at once. The library's finishRefresh() and
     * finishLoadMore() first keep the header or footer shown in a finished state for a short
     * minimum time.
     */
    private void finish() {
        mState = IDLE;
        updateText();
        animateTo(0);
    }

    public boolean isRefreshing() {
        return mState == REFRESHING;
    }

    public boolean isLoading() {
        return mState == LOADING;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != IDLE || !mEnableRefresh) return false;
        startRefresh(true);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != IDLE || !mEnableLoadMore || mNoMoreData) return false;
        startLoadMore(true);
        return true;
    }

    private void startRefresh(boolean later) {
        mState = REFRESHING;
        updateText();
        animateTo(mHeader.getMeasuredHeight());
        Runnable call = new Runnable() {
            @Override
            public void run() {
                if (mState == REFRESHING && mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        };
        if (later) post(call);
        else call.run();
    }

    private void startLoadMore(boolean later) {
        mState = LOADING;
        updateText();
        animateTo(-mFooter.getMeasuredHeight());
        Runnable call = new Runnable() {
            @Override
            public void run() {
                if (mState == LOADING && mLoadMoreListener != null) mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        };
        if (later) post(call);
        else call.run();
    }

    private View content() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c != mHeader && c != mFooter) {
                    mContent = c;
                    break;
                }
            }
        }
        return mContent;
    }

    private static View findScrollable(View v) {
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.getVisibility() != VISIBLE) continue;
                View found = findScrollable(c);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View target() {
        View c = content();
        View t = c == null ? null : findScrollable(c);
        return t == null ? c : t;
    }

    private void watchEnd() {
        View t = target();
        if (t instanceof RecyclerView && t != mWatched) {
            mWatched = (RecyclerView) t;
            mWatched.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && rv == mWatched && !rv.canScrollVertically(1)) autoLoadMore();
                }
            });
        }
    }

    private boolean canPull(int dir) {
        View t = target();
        if (mState != IDLE || t == null) return false;
        if (dir > 0) return mEnableRefresh && !t.canScrollVertically(-1);
        return mEnableLoadMore && !mNoMoreData && !t.canScrollVertically(1);
    }

    private void startDrag(float dy) {
        if (dy > mTouchSlop && canPull(1)) {
            mDrag = 1;
            mDownY += mTouchSlop;
        } else if (dy < -mTouchSlop && canPull(-1)) {
            mDrag = -1;
            mDownY -= mTouchSlop;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0) startDrag(ev.getY() - mDownY);
                break;
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0) startDrag(ev.getY() - mDownY);
                if (mDrag != 0) {
                    float d = (ev.getY() - mDownY) / 2;
                    setOffset(mDrag > 0 ? Math.max(0, d) : Math.min(0, d));
                    updateText();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && mDrag > 0 && mOffset >= mHeader.getMeasuredHeight()) startRefresh(false);
                else if (up && mDrag < 0 && -mOffset >= mFooter.getMeasuredHeight()) startLoadMore(false);
                else if (mDrag != 0) animateTo(0);
                mDrag = 0;
                updateText();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void updateText() {
        if (mHeader instanceof TextView) {
            ((TextView) mHeader).setText(mState == REFRESHING ? "正在刷新..."
                    : mDrag > 0 && mOffset >= mHeader.getMeasuredHeight() ? "释放立即刷新" : "下拉可以刷新");
        }
        if (mFooter instanceof TextView) {
            ((TextView) mFooter).setText(mNoMoreData ? "没有更多数据了" : mState == LOADING ? "正在加载..."
                    : mDrag < 0 && -mOffset >= mFooter.getMeasuredHeight() ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void animateTo(float to) {
        if (mAnimator != null) mAnimator.cancel();
        if (!isAttachedToWindow() || mOffset == to) {
            setOffset(to);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, to).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChild(mHeader, widthMeasureSpec, unspecified);
        measureChild(mFooter, widthMeasureSpec, unspecified);
        View c = content();
        int w = getPaddingLeft() + getPaddingRight(), h = getPaddingTop() + getPaddingBottom();
        if (c != null && c.getVisibility() != GONE) {
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            w += c.getMeasuredWidth();
            h += c.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        View c = content();
        if (c != null) c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
        mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
        watchEnd();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
