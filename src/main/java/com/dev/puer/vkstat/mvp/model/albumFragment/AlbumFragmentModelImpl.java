/*
 * Implements the empty model contract, adding no fields or methods of its own.
 */
package com.dev.puer.vkstat.mvp.model.albumFragment;

public class AlbumFragmentModelImpl implements AlbumFragmentModel{
}
