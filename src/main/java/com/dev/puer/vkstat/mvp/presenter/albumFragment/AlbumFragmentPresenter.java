/*
 * Declares an empty presenter contract; it has no methods for callers yet.
 */
package com.dev.puer.vkstat.mvp.presenter.albumFragment;

public interface AlbumFragmentPresenter {
}
