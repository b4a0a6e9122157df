/*
 * Implements AlbumFragmentView while holding no state and defining no behavior.
 */
package com.dev.puer.vkstat.mvp.view.albumFragment;

public class AlbumFragmentViewImpl implements AlbumFragmentView {
}
