/*
 * MonetsFragmentView is empty, so implementing it needs no method bodies.
 */
package com.dev.puer.vkstat.mvp.view.monetsFragment;

public interface MonetsFragmentView {

}
