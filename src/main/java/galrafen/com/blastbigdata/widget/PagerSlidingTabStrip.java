/*
 * Joins a scrollable row of equal-width tabs to a ViewPager. addTab wires each tab to select its
 * page, and the inner PageListener feeds page positions back to the strip. Scroll callbacks store
 * the page and offset that onDraw uses to slide the underline between tabs. Selecting a page marks
 * the matching tab and scrolls it toward the middle, and an idle pager snaps the underline to the
 * current item. Tabs may be added before or after setViewPager; until it is called, taps do
 * nothing and selection uses the stored position.
 */
package galrafen.com.blastbigdata.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import galrafen.com.blastbigdata.R;

/**
 * Tab row above a ViewPager. Tabs are added one by one with {@link #addTab(View)}; a tab's
 * index is its position. An underline follows the pager and the current tab is selected.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private Paint indicatorPaint;
    private int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the tab container stretch to the strip's width when the tabs are narrower, so the
        // weighted tabs fill it.
        setFillViewport(true);
        // Makes sure onDraw runs, since that is where the underline is painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // 3 dp rounded to pixels: at density 2 this is 6.5, truncated to 6.
        indicatorHeight = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(context.getResources().getColor(R.color.blue));
    }

    /**
     * Follows the pager's page changes; the tabs themselves are added by {@link #addTab(View)}.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // setOnPageChangeListener holds a single listener, so one set through it earlier is
        // replaced.
        pager.setOnPageChangeListener(new PageListener());
    }

    public void addTab(View tab) {
        // The child count before adding is the new tab's index, captured for its click handler.
        final int position = tabsContainer.getChildCount();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
            }
        });
        // Zero width with weight 1 splits the row equally among all tabs.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        // Selection is marked again after each addition, so a tab added for the current page
        // starts selected.
        updateSelection(pager != null ? pager.getCurrentItem() : currentPosition);
    }

    private void updateSelection(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == selected);
        }
    }

    private void scrollToChild(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // Centres the tab: in a 400 px strip, a 100 px tab at left 300 gives a target of 300 - 150
        // = 150.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        // Nothing is drawn when there are no tabs or when the current page has no tab yet.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabCount) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Between pages the underline blends toward the next tab; at offset 0.25, moving from a
        // tab spanning 0-100 to one spanning 100-200 draws 25-125.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag, position is the page at the left, so the offset always points toward
            // position + 1.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
            scrollToChild(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // At rest, the pager's own item replaces the scroll position and any leftover
                // fraction is cleared; pager is set here, because this listener is attached only
                // by setViewPager.
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                invalidate();
                scrollToChild(currentPosition);
            }
        }
    }
}
