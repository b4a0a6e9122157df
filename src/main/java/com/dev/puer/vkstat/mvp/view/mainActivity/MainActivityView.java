/*
 * MainActivityView declares no methods, so it does not constrain implementers.
 */
package com.dev.puer.vkstat.mvp.view.mainActivity;

public interface MainActivityView {
}
