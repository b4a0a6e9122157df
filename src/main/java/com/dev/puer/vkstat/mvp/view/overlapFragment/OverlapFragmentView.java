/*
 * OverlapFragmentView has no members, so any class may implement it.
 */
package com.dev.puer.vkstat.mvp.view.overlapFragment;

public interface OverlapFragmentView {
}
