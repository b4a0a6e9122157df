// Stand-in for the coverflow library's PagerContainer: a FrameLayout around a ViewPager that lets side pages show; only the members this app calls.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager pager;
    private boolean overlapEnabled;

    public PagerContainer(Context context) {
        this(context, null);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof ViewPager) pager = (ViewPager) getChildAt(i);
        if (pager == null) throw new IllegalStateException("PagerContainer needs a ViewPager child");
        pager.addOnPageChangeListener(this);
    }

    public ViewPager getViewPager() {
        return pager;
    }

    /** When on, the container redraws while pages scroll, so overlapping side pages stay drawn. */
    public void setOverlapEnabled(boolean overlapEnabled) {
        this.overlapEnabled = overlapEnabled;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (overlapEnabled) invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
