/*
 * Empty class with no fields or methods, so each instance carries no data.
 */
package com.dev.puer.vkstat.mvp.vkRequestsModel;

public class User {
}
