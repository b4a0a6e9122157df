/*
 * Wraps one list of HistoryItem entries that stays null until setArray is called.
 */
package com.dev.puer.vkstat.Models;

import java.util.ArrayList;

public class History {
    ArrayList<HistoryItem> array;

    public ArrayList<HistoryItem> getArray() {
        return array;
    }

    public void setArray(ArrayList<HistoryItem> array) {
        this.array = array;
    }

}
