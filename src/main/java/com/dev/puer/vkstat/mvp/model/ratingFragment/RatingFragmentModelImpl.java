/*
 * Implements the empty model contract, adding no fields or methods of its own.
 */
package com.dev.puer.vkstat.mvp.model.ratingFragment;

public class RatingFragmentModelImpl implements RatingFragmentModel {
}
