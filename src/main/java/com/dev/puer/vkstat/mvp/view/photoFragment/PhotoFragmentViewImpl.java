/*
 * Implements the empty PhotoFragmentView; nothing is overridden or stored.
 */
package com.dev.puer.vkstat.mvp.view.photoFragment;

public class PhotoFragmentViewImpl implements PhotoFragmentView {
}
