// Stand-in for the pull-to-refresh library's layout (not served by any registry): a layout around one
// content view; a drag down past the refresh distance while the content is at its top asks for a
// refresh, a drag up past it while the content is at its bottom asks for more.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private float downY;
    private final float refreshDist;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDist = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Takes child 0 as the content, unlike the library's layout, which takes child 0 as the
        // refresh head, child 1 as the pullable content and child 2 as the load-more footer.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    float dy = ev.getY() - downY;
                    boolean pulling = dy > 0 ? canPullDown(content) : canPullUp(content);
                    content.setTranslationY(pulling ? dy / 2 : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (content != null) {
                    content.setTranslationY(0);
                    float dy = ev.getY() - downY;
                    if (listener != null && dy >= refreshDist && canPullDown(content)) {
                        // Calls the listener as soon as the finger lifts and keeps no refreshing
                        // state, unlike the library, which shows its head or footer until
                        // refreshFinish or loadmoreFinish is called.
                        listener.onRefresh(this);
                    } else if (listener != null && -dy >= refreshDist && canPullUp(content)) {
                        listener.onLoadMore(this);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean canPullDown(View content) {
        return content instanceof Pullable ? ((Pullable) content).canPullDown() : !content.canScrollVertically(-1);
    }

    private static boolean canPullUp(View content) {
        return content instanceof Pullable ? ((Pullable) content).canPullUp() : !content.canScrollVertically(1);
    }
}
