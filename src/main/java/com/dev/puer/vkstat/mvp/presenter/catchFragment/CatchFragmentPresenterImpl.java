/*
 * Implements the empty presenter contract, adding no fields or methods of its own.
 */
package com.dev.puer.vkstat.mvp.presenter.catchFragment;

public class CatchFragmentPresenterImpl implements CatchFragmentPresenter {
}
