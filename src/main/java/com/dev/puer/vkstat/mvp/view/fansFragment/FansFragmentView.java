/*
 * Method-free interface, so FansFragmentView places no requirements on implementers.
 */
package com.dev.puer.vkstat.mvp.view.fansFragment;

public interface FansFragmentView {

}
