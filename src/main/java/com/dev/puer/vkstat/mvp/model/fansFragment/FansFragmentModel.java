/*
 * Declares an empty model contract; it has no methods for callers yet.
 */
package com.dev.puer.vkstat.mvp.model.fansFragment;

public interface FansFragmentModel {
}
