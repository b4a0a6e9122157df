/*
 * Implements the empty model contract, adding no fields or methods of its own.
 */
package com.dev.puer.vkstat.mvp.model.loginFragment;

public class LoginFragmentModelImpl implements LoginFragmentModel{
}
