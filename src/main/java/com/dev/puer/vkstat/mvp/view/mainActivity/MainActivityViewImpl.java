/*
 * Empty implementation of MainActivityView, with no fields or methods.
 */
package com.dev.puer.vkstat.mvp.view.mainActivity;

public class MainActivityViewImpl implements MainActivityView {
}
