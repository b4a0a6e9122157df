/*
 * Method-free interface, so PrFragmentView sets no requirements on implementers.
 */
package com.dev.puer.vkstat.mvp.view.prFragment;

public interface PrFragmentView {

}
