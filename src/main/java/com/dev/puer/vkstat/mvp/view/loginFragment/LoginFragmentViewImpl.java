/*
 * Implements LoginFragmentView with an empty body and no behavior.
 */
package com.dev.puer.vkstat.mvp.view.loginFragment;

public class LoginFragmentViewImpl implements LoginFragmentView {
}
