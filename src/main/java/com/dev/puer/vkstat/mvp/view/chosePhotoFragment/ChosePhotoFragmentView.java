/*
 * Declares nothing, so implementers need supply no methods for it.
 */
package com.dev.puer.vkstat.mvp.view.chosePhotoFragment;

public interface ChosePhotoFragmentView{

}
