/*
 * Empty class with no fields and no methods.
 */
package com.dev.puer.vkstat.Models;

public class Guest {
}
