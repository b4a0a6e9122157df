/*
 * Empty implementation of PrFragmentView, holding no state or logic.
 */
package com.dev.puer.vkstat.mvp.view.prFragment;

public class PrFragmentViewImpl implements PrFragmentView{
}
