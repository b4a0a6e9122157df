/*
 * Satisfies CatchFragmentView trivially, since that interface declares nothing.
 */
package com.dev.puer.vkstat.mvp.view.catchFragment;

public class CatchFragmentViewImpl implements CatchFragmentView {
}
