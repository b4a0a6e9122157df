/*
 * Implements OverlapFragmentView with no fields or methods of its own.
 */
package com.dev.puer.vkstat.mvp.view.overlapFragment;

public class OverlapFragmentViewImpl implements OverlapFragmentView{
}
