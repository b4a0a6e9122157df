/*
 * Declares no methods, so OrderPrFragmentView imposes no contract on implementers.
 */
package com.dev.puer.vkstat.mvp.view.orderPrFragment;

public interface OrderPrFragmentView {

}
