/*
 * Implements the empty presenter contract, adding no fields or methods of its own.
 */
package com.dev.puer.vkstat.mvp.presenter.albumFragment;

public class AlbumFragmentPresenterImpl implements AlbumFragmentPresenter{
}
