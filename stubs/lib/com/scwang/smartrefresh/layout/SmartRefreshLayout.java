/*
 * Stand-in for the SmartRefreshLayout of the SmartRefreshLayout library, which no registry serves:
 * a FrameLayout around the content (usually a RecyclerView) whose pull down refreshes and whose
 * pull up loads more.
 *
 * How a pull is recognised (one gesture = DOWN, MOVEs, UP dispatched to this layout):
 * - DOWN records the start point.
 * - A MOVE whose vertical distance from the start exceeds the touch slop, and is larger than the
 *   horizontal distance, starts a pull: downward when pull-down is enabled (setEnableRefresh), an
 *   OnRefreshListener is set and no view under the start point can scroll up; upward when an
 *   OnLoadmoreListener is set and no view under the start point can scroll down. From then on the
 *   layout takes the gesture from its children (onInterceptTouchEvent returns true).
 *   When no child takes the DOWN (empty or plain content) the layout handles the gesture itself.
 * - UP ends the pull: if the vertical distance reaches PULL_DISTANCE_DP dp (times the display
 *   density) in the pull's direction and neither a refresh nor a load is running, the layout
 *   enters the refreshing / loading state and calls onRefresh / onLoadmore once.
 * - finishRefresh(delayed) / finishLoadmore(delayed) leave that state delayed ms later (posted
 *   on this view); until then further pulls are ignored.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * Distance in dp a pull must reach at UP to trigger.
     */
    private static final int PULL_DISTANCE_DP = 50;
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private final int mTouchSlop;
    private final float mPullDistance;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadmoreListener mOnLoadmoreListener;
    private float mDownX;
    private float mDownY;
    private int mPull = PULL_NONE;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.mOnLoadmoreListener = listener;
    }

    /**
     * false turns the pull down off.
     */
    public void setEnableRefresh(boolean enable) {
        this.mEnableRefresh = enable;
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
            }
        }, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPull = PULL_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    mPull = pullOf(ev);
                }
                return mPull != PULL_NONE;
            default:
                mPull = PULL_NONE;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the DOWN; keep the gesture.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    mPull = pullOf(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (mPull == PULL_DOWN && dy >= mPullDistance && !mRefreshing && !mLoading) {
                    mRefreshing = true;
                    mOnRefreshListener.onRefresh(this);
                } else if (mPull == PULL_UP && -dy >= mPullDistance && !mRefreshing && !mLoading) {
                    mLoading = true;
                    mOnLoadmoreListener.onLoadmore(this);
                }
                mPull = PULL_NONE;
                break;
            default:
                mPull = PULL_NONE;
                break;
        }
        return true;
    }

    /**
     * The pull this MOVE starts, or PULL_NONE while the drag is too short, mostly sideways, not
     * allowed, or taken by content that can still scroll that way.
     */
    private int pullOf(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx) || mRefreshing || mLoading) {
            return PULL_NONE;
        }
        if (dy > 0 && mEnableRefresh && mOnRefreshListener != null
                && !canScroll(this, -1, mDownX, mDownY)) {
            return PULL_DOWN;
        }
        if (dy < 0 && mOnLoadmoreListener != null && !canScroll(this, 1, mDownX, mDownY)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    /**
     * Whether the view, or a visible descendant under the point (x, y in the view's own
     * coordinates), can still scroll vertically in the direction (negative: up, positive: down).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
