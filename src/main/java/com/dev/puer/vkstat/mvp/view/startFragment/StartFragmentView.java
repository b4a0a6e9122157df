/*
 * StartFragmentView is empty and places no obligations on implementers.
 */
package com.dev.puer.vkstat.mvp.view.startFragment;

public interface StartFragmentView{
}
