/*
 * Empty interface, so LoginFragmentView has no methods for implementers to provide.
 */
package com.dev.puer.vkstat.mvp.view.loginFragment;

public interface LoginFragmentView{

}
