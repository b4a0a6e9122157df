/*
 * Empty implementation of TopRatingFragmentView with no behavior of its own.
 */
package com.dev.puer.vkstat.mvp.view.topRatingFragment;

public class TopRatingFragmentViewImpl implements TopRatingFragmentView {
}
