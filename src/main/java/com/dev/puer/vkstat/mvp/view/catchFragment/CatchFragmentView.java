/*
 * Carries no methods, so implementing it imposes no obligations at all.
 */
package com.dev.puer.vkstat.mvp.view.catchFragment;

public interface CatchFragmentView{

}
