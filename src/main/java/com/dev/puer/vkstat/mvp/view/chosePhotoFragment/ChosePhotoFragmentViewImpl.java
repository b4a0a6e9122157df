/*
 * Empty class implementing ChosePhotoFragmentView; it holds no state or logic.
 */
package com.dev.puer.vkstat.mvp.view.chosePhotoFragment;

public class ChosePhotoFragmentViewImpl implements ChosePhotoFragmentView {
}
