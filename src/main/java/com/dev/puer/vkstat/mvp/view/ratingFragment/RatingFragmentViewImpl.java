/*
 * Implements RatingFragmentView with an empty body and no fields.
 */
package com.dev.puer.vkstat.mvp.view.ratingFragment;

public class RatingFragmentViewImpl implements RatingFragmentView {
}
