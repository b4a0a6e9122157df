/*
 * Base type whose subclasses each return a list of children from getChildren.
 */
package com.dev.puer.vkstat.Models;

import java.util.List;

public abstract class AbstractModel {
    public abstract List<?> getChildren();
}
