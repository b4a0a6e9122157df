/*
 * Implements the empty FansFragmentView and adds no fields, constructors or methods.
 */
package com.dev.puer.vkstat.mvp.view.fansFragment;

public class FansFragmentViewImpl implements FansFragmentView {
}
