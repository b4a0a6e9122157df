/*
 * Implements AboutPrFragmentView with no fields, methods or behavior of its own.
 */
package com.dev.puer.vkstat.mvp.view.aboutPrFragment;

public class AboutPrFragmentViewImpl implements AboutPrFragmentView {
}
