/*
 * Empty class that implements OrderPrFragmentView without state or behavior.
 */
package com.dev.puer.vkstat.mvp.view.orderPrFragment;

public class OrderPrFragmentViewImpl implements OrderPrFragmentView {
}
