// Stand-in for the coverflow library's CoverFlow: a ViewPager page transformer that shrinks and turns side pages; only the members this app calls.
package me.crosswall.lib.coverflow;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CoverFlow {

    private CoverFlow(final ViewPager pager, float margin, final float scale, final float space, final float rotation) {
        pager.setPageMargin((int) margin);
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float offset = Math.max(-1f, Math.min(1f, position));
                float size = 1f - scale * Math.abs(offset);
                page.setScaleX(size);
                page.setScaleY(size);
                page.setTranslationX(-offset * space);
                page.setRotationY(-offset * rotation);
            }
        });
    }

    public static class Builder {
        private ViewPager pager;
        private float margin;
        private float scale;
        private float space;
        private float rotation;

        public Builder with(ViewPager pager) {
            this.pager = pager;
            return this;
        }

        public Builder pagerMargin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder spaceSize(float space) {
            this.space = space;
            return this;
        }

        public Builder rotationY(float rotation) {
            this.rotation = rotation;
            return this;
        }

        public CoverFlow build() {
            return new CoverFlow(pager, margin, scale, space, rotation);
        }
    }
}
