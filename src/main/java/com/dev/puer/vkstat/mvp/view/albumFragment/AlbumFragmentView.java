/*
 * Empty view interface; any class can implement it without adding methods.
 */
package com.dev.puer.vkstat.mvp.view.albumFragment;

public interface AlbumFragmentView {
}
