/*
 * Implements StartFragmentView and defines no state, constructors or methods.
 */
package com.dev.puer.vkstat.mvp.view.startFragment;

public class StartFragmentViewImpl implements StartFragmentView {
}
