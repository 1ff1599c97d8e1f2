/*
 * ListView subclass that asks for enough height to lay out all its rows, so it shows every item at
 * once instead of scrolling inside itself.
 */
package galrafen.com.blastbigdata.video.v3.listviewlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * <p/>
 * 不滚动。
 */

public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large limit makes ListView measure every child and report their
        // summed height. The value is shifted right by 2 because MeasureSpec keeps its mode in the
        // top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
