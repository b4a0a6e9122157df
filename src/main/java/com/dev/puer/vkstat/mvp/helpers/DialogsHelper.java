/*
 * Declares a helper class that has no fields or methods.
 */
package com.dev.puer.vkstat.mvp.helpers;

public class DialogsHelper {
}
