/*
 * Adds a pull-to-refresh header and a load-more footer to ListView, driven by its own
 * onTouchEvent. Moves made at the top change the header's height and hint. Moves made at the
 * bottom add up an upward pull distance, which only changes the footer hint. On release, a long
 * enough pull starts a refresh or a load: the busy flag is set and OnXListViewListener is called,
 * and the caller ends it with stopRefresh or stopLoadMore. Every touch is still passed on to
 * ListView.
 */
package galrafen.com.blastbigdata.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import galrafen.com.blastbigdata.R;

/**
 * ListView with a pull-down refresh header and a "load more" footer.
 * Pull the header down past its height and release to refresh; tap the footer, or pull up
 * at the end of the list and release, to load more.
 */
public class XListView extends ListView {

    /**
     * Finger movement is divided by this, so a 90 px drag changes the header height or the pull
     * distance by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * The height that must be exceeded to refresh, and the height kept while refreshing; 60 dp is
     * 180 px at density 3.
     */
    private static final int HEADER_HEIGHT_DP = 60;
    /**
     * The upward pull needed to load more; 50 dp is 150 px at density 3.
     */
    private static final int PULL_LOAD_MORE_DP = 50;

    /**
     * -1 means there is no previous y, so the next event takes its own y as the baseline.
     */
    private float lastY = -1;
    private OnXListViewListener listener;

    private View headerView;
    /** Holds the header's visible height: the list measures a row of height 0 at its natural height. */
    private View headerContent;
    private TextView headerHintView;
    private TextView headerTimeView;
    private ProgressBar headerProgress;
    private int headerHeight;
    private boolean enablePullRefresh = true;
    private boolean refreshing = false;

    private View footerView;
    private View footerContent;
    private TextView footerHintView;
    private ProgressBar footerProgress;
    private int pullLoadDistance;
    /**
     * The upward pull added up over the current gesture, never below 0; reset on down and on
     * release.
     */
    private float pullUpDistance;
    private boolean enablePullLoad = false;
    private boolean loading = false;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (HEADER_HEIGHT_DP * density + 0.5f);
        pullLoadDistance = (int) (PULL_LOAD_MORE_DP * density + 0.5f);

        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.xlistview_header, this, false);
        headerHintView = (TextView) headerView.findViewById(R.id.xlistview_header_hint);
        headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progress);
        headerContent = headerView.findViewById(R.id.xlistview_header_content);
        // Added as a non-selectable header with no data, so the header is row 0 and cannot be
        // clicked as an item.
        addHeaderView(headerView, null, false);

        footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerHintView = (TextView) footerView.findViewById(R.id.xlistview_footer_hint);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progress);
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);
        // The footer starts hidden until setPullLoadEnable(true).
        setPullLoadEnable(false);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * 下拉刷新开关
     */
    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enable) {
            // Turning refresh off collapses a header that is open.
            setHeaderHeight(0);
        }
    }

    /**
     * 显示或隐藏"查看更多"
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        // Changing this setting also clears a running load, without stopLoadMore.
        loading = false;
        if (enable) {
            footerContent.setVisibility(View.VISIBLE);
            setFooterNormal();
        } else {
            footerContent.setVisibility(View.GONE);
        }
    }

    public void stopRefresh() {
        // The header collapses only if a refresh was running; the hint and progress reset either
        // way.
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
        setHeaderNormal();
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            setFooterNormal();
        }
    }

    /**
     * 头部显示的上次更新时间
     */
    public void setRefreshTime(String time) {
        headerTimeView.setText(getContext().getString(R.string.xlistview_header_last_time, time));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the down event was missed, the first event seen becomes the baseline.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            // A second finger would make raw-y deltas jump, so the baseline is dropped and rebuilt
            // on the next event.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                lastY = -1;
                break;
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header changes only while the list is at its top and no refresh runs; once
                // open, it also shrinks on upward moves.
                if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    // Past the header height the hint switches to the ready text.
                    if (getHeaderHeight() > headerHeight) {
                        headerHintView.setText(R.string.xlistview_header_hint_ready);
                    } else {
                        headerHintView.setText(R.string.xlistview_header_hint_normal);
                    }
                } else if (enablePullLoad && !loading && getLastVisiblePosition() == getCount() - 1
                        && (pullUpDistance > 0 || deltaY < 0)) {
                    // Upward moves have a negative deltaY, so subtracting grows the distance; a 90
                    // px drag up adds 50.
                    pullUpDistance = Math.max(0, pullUpDistance - deltaY / OFFSET_RADIO);
                    footerHintView.setText(pullUpDistance > pullLoadDistance
                            ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
                }
                break;
            // Any other action, up and cancel included, ends the gesture.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && !refreshing) {
                    // Only a header pulled past its height starts a refresh; anything shorter
                    // snaps closed.
                    if (enablePullRefresh && getHeaderHeight() > headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // A long enough upward pull loads more; otherwise the ready hint is reset, unless
                // a load is running.
                if (pullUpDistance > pullLoadDistance) {
                    startLoadMore();
                } else if (!loading && enablePullLoad) {
                    setFooterNormal();
                }
                pullUpDistance = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        // Holds the header open at full height until stopRefresh.
        setHeaderHeight(headerHeight);
        headerHintView.setText(R.string.xlistview_header_hint_loading);
        headerProgress.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Stops both the footer tap and a pull release from starting a second load, or any load
        // while loading is off.
        if (!enablePullLoad || loading) {
            return;
        }
        loading = true;
        footerHintView.setText(R.string.xlistview_footer_hint_loading);
        footerProgress.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderNormal() {
        headerHintView.setText(R.string.xlistview_header_hint_normal);
        headerProgress.setVisibility(View.GONE);
    }

    private void setFooterNormal() {
        footerHintView.setText(R.string.xlistview_footer_hint_normal);
        footerProgress.setVisibility(View.GONE);
    }

    private int getHeaderHeight() {
        // Reads the height from the layout params that setHeaderHeight writes, so it returns the
        // set value even before layout.
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        // Negative heights from upward moves are clamped, so the header closes at 0.
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams params = headerContent.getLayoutParams();
        params.height = height;
        headerContent.setLayoutParams(params);
    }

    /**
     * 下拉刷新与加载更多的回调
     */
    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
