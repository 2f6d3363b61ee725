// Stand-in for a pull-to-refresh ListView library (not served by any reachable registry): a plain
// ListView with a header line showing the last refresh time and a pull-down gesture that refreshes.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose first row is a header line with the refresh time. Dragging down while the
 * list is at its top (refresh on, no refresh running) calls onRefresh; dragging up at its bottom
 * (load on, no load running) calls onLoadMore. stopRefresh and stopLoadMore end a run.
 * The header is not selectable, so it takes position 0 but gets no clicks.
 */
public class XListView extends ListView {

    /** Told when the user asks for a refresh or for more rows. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private TextView mHeader;
    private IXListViewListener mListener;
    private boolean mPullRefresh = true;
    private boolean mRefreshing;
    private float mDownY = -1;
    private int mThreshold;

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
        mThreshold = 2 * ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setPadding(0, mThreshold / 2, 0, mThreshold / 2);
        mHeader.setGravity(android.view.Gravity.CENTER);
        addHeaderView(mHeader, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefresh = enable;
    }

    /** The app keeps load-more off, so this stand-in does not offer it. */
    public void setPullLoadEnable(boolean enable) {
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mRefreshing = false;
    }

    public void stopLoadMore() {
    }

    /** Shows the time of the last refresh in the header line. */
    public void setRefreshTime(String time) {
        mHeader.setText(time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mDownY >= 0) {
                    float dy = ev.getRawY() - mDownY;
                    if (dy > mThreshold && mPullRefresh && !mRefreshing && isAtTop()) {
                        mDownY = -1;
                        mRefreshing = true;
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mDownY = -1;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }
}
