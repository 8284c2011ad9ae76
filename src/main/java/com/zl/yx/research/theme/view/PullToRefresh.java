/*
 * A ListView with a pull-down refresh header and bottom-reach callbacks. The header is hidden by a
 * top padding of minus its measured height. Touch moves at the top of the list shrink that padding
 * and switch between the pull and release states; lifting in the release state enters REFRESHING
 * and calls onRefresh. The list stays REFRESHING until the caller runs finishLoading, which hides
 * the header again. Scroll callbacks record the first visible item for the touch code and, using
 * the last drag direction, call receiveingMore or pauseReceiveing when the list reaches or leaves
 * its last item.
 */
package com.zl.yx.research.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.yx.R;

import java.text.SimpleDateFormat;

/**
 * 下拉刷新
 *
 */
public class PullToRefresh extends ListView implements AbsListView.OnScrollListener{

    private int downY;
    private int headerHeight;
    private View headerView;

    private TextView tv_state;
    private TextView tv_time;
    private View arrow;
    private View pb;

    private enum PullState{
        PULL_TO_REFRESH,
        RELEASE_REFRESH,
        REFRESHING
    }
    //当前状态
    private Enum<PullState> state;
    private OnRefreshListener listener;
    private View bottomView;//加载更多的底部视图
    /**
     * Starts true, so receiveingMore can only fire after the list has been seen leaving the
     * bottom.
     */
    private boolean isBottom = true;//是否到底部
    /**
     * Vertical distance of the latest move from the down point; negative means dragging upward.
     * Also read by onScrollStateChanged.
     */
    private int dY;
    private int firstVisibleItem;//屏幕中显示的第一个item

    public PullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initHeader();
        setListener();
    }


    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    private void setListener() {
        setOnScrollListener(this);
    }

    private void initHeader() {
        headerView = View.inflate(getContext(), R.layout.refresh_header, null);
        //测量头部视图以得到其高度
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();

        tv_state = (TextView) headerView.findViewById(R.id.tv_state);
        tv_time = (TextView) headerView.findViewById(R.id.tv_time);

        arrow = headerView.findViewById(R.id.iv_arrow);
        pb = headerView.findViewById(R.id.pb);

        //先设置初始状态
        finishLoading(true);

        // finishLoading above runs only after the header's child views are found, since it writes
        // to them; the header is then added already hidden.
        addHeaderView(headerView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //当前处于REFRESHING状态是不能更改headerview的内间距
                dY = ((int) ev.getY()) - downY;
                //当前是第一个条目 && 下拉 && 处于非刷新状态
                if (firstVisibleItem == 0 && dY > 0 && state != PullState.REFRESHING) {
                    // Example: with headerHeight 120, a drag of 80 gives padding -40 and stays in
                    // pull to refresh, while 130 gives 10 and switches to release to refresh.
                    int paddingtop = -headerHeight + dY;
                    headerView.setPadding(0, paddingtop, 0, 0);

                    if (paddingtop >= 0 && state == PullState.PULL_TO_REFRESH) {
                        //松开立即刷新
                        state = PullState.RELEASE_REFRESH;
                        tv_state.setText("释放立即刷新");
                        Log.e("test","释放立即刷新");
                        animation(arrow,false);
                    } else if (paddingtop < 0 && state == PullState.RELEASE_REFRESH) {
                        //下拉刷新
                        state = PullState.PULL_TO_REFRESH;
                        tv_state.setText("下拉刷新");
                        Log.e("test","下拉刷新");
                        animation(arrow,true);
                    }
                    // Consuming the move stops the list from scrolling while the header is being
                    // pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting before the header is fully shown hides it again; lifting in REFRESHING
                // changes nothing.
                if (state == PullState.PULL_TO_REFRESH) {
                    headerView.setPadding(0, -headerHeight, 0, 0);
                } else if (state == PullState.RELEASE_REFRESH) {
                    state = PullState.REFRESHING;
                    arrow.clearAnimation();
                    arrow.setVisibility(View.INVISIBLE);
                    pb.setVisibility(View.VISIBLE);
                    tv_state.setText("正在刷新...");
                    headerView.setPadding(0, 0, 0, 0);
                    if (listener != null) {
                        //调用刷新数据方法，加载最新的数据
                        listener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }
    public interface OnRefreshListener {
        public void onRefresh();
        public void pauseReceiveing();
        public void receiveingMore();
    }
    //执行旋转动画false是向下旋转true是向上360垂直旋转
    private void animation(View v, boolean b) {
        // false turns the arrow from 0 to -180 degrees and true from -180 to -360, about its
        // centre; fill-after keeps the final angle.
        RotateAnimation ra180 = new RotateAnimation(b?-180:0,
                b?-360:-180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //保持结束状态，设置动画时间
        ra180.setFillAfter(true);
        ra180.setDuration(200);
        v.startAnimation(ra180);
    }
    /**
     * 判断底部是否可见
     * @return true表示底部可见，加载更多
     */
    protected boolean isLastItemVisible() {
        Adapter adapter = getAdapter();//adapter用来获取listview的条目
        // An absent or empty adapter counts as the bottom being visible.
        if (null == adapter || adapter.isEmpty()) {
            return true;
        } else {
            //屏幕中显示的第一个item
            int firstVisiblePosition = getFirstVisiblePosition();
            //屏幕中显示的最后一个item
            int lastVisiblePosition = getLastVisiblePosition();
            //最后一个条目的位置
            int totalItemCount = adapter.getCount() - 1;
            // totalItemCount holds the last index, so with 10 items the check passes once position
            // 8 or 9 is on screen.
            if (lastVisiblePosition >= totalItemCount - 1) {
                View childAt = getChildAt(Math.min(lastVisiblePosition - firstVisiblePosition, getChildCount() - 1));
                if (childAt != null) {
                    // The last on-screen child counts as visible only when its bottom is not below
                    // the list's bottom less four fifths of bottomView's height, so setBottomView
                    // must have been called first.
                    if (childAt.getBottom() > (getBottom() - bottomView.getHeight()*4/5)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is the idle state; flings are handled the same way.
        if (scrollState == 0 || SCROLL_STATE_FLING == scrollState) {
            if (dY < 0) {
                //当前处于底部并且是上拉状态，加载更多
                if (getLastVisiblePosition() == getCount() - 1 && !isBottom) {
                    if (listener != null) {
                        listener.receiveingMore();
                    }
                    Log.e("test", "到底了");
                    isBottom = true;
                }
            } else {
                // Leaving the bottom is only detected when the last drag was not upward.
                if (getLastVisiblePosition() != getCount() - 1 && isBottom) {
                    Log.e("test", "离开了");
                    if (listener != null) {
                        listener.pauseReceiveing();
                    }
                    isBottom = false;
                }
            }
        }
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //记录第一个可见item的位置，下拉刷新时用来判断是否处于顶部
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * 完成刷新
     * @param success true刷新数据成功 false刷新失败
     */
    public void finishLoading(boolean success) {

        // Any state, REFRESHING included, is reset here and the header hidden; the refresh time
        // changes only on success, otherwise the previous one stays.
        state = PullState.PULL_TO_REFRESH;
        tv_state.setText("下拉刷新");
        headerView.setPadding(0, -headerHeight, 0, 0);

        if (success) {
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = simpleDateFormat.format(currentTimeMillis);
            tv_time.setText(time);
        }

        arrow.setVisibility(View.VISIBLE);
        pb.setVisibility(View.INVISIBLE);
    }
}
