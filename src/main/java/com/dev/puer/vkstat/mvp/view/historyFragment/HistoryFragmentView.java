/*
 * HistoryFragmentView declares no methods, so implementing it requires no code.
 */
package com.dev.puer.vkstat.mvp.view.historyFragment;

public interface HistoryFragmentView{
}
