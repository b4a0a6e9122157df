/*
 * RatingFragmentView declares no methods, so implementing it needs no code.
 */
package com.dev.puer.vkstat.mvp.view.ratingFragment;

public interface RatingFragmentView{

}
