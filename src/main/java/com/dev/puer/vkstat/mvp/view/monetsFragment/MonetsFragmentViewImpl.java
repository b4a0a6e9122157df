/*
 * Implements MonetsFragmentView, and the class body defines nothing further.
 */
package com.dev.puer.vkstat.mvp.view.monetsFragment;

public class MonetsFragmentViewImpl implements MonetsFragmentView {
}
