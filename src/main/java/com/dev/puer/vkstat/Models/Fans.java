/*
 * Pairs a count with a list of Fan items. The count is stored separately from the list, so it need
 * not equal items.size().
 */
package com.dev.puer.vkstat.Models;

import java.util.List;

public class Fans {
    private int count;
    private List<Fan> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Fan> getItems() {
        return items;
    }

    public void setItems(List<Fan> items) {
        this.items = items;
    }
}
