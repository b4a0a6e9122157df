/*
 * Holds no state and implements HistoryFragmentView, which requires no methods.
 */
package com.dev.puer.vkstat.mvp.view.historyFragment;

public class HistoryFragmentViewImpl implements HistoryFragmentView {
}
