/*
 * TopRatingFragmentView declares no methods for any implementer to provide.
 */
package com.dev.puer.vkstat.mvp.view.topRatingFragment;

public interface TopRatingFragmentView{

}
