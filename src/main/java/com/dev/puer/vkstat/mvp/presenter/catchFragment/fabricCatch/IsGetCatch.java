/*
 * Adds nothing to the inherited open-flag and date-sort helpers on jump lists.
 */
package com.dev.puer.vkstat.mvp.presenter.catchFragment.fabricCatch;

public class IsGetCatch extends CatchFabricMethods{
}
