/*
 * Declares no methods, so it sets no contract for implementers.
 */
package com.dev.puer.vkstat.mvp.view.aboutPrFragment;

public interface AboutPrFragmentView{
}
