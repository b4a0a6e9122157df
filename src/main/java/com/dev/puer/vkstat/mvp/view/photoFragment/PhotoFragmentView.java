/*
 * PhotoFragmentView declares no methods for implementers to supply.
 */
package com.dev.puer.vkstat.mvp.view.photoFragment;

public interface PhotoFragmentView{

}
