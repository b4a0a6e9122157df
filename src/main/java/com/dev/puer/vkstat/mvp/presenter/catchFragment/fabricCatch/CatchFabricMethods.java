package com.dev.puer.vkstat.mvp.presenter.catchFragment.fabricCatch;

import com.dev.puer.vkstat.Models.JumpModelPlus;

import java.util.ArrayList;

public abstract class CatchFabricMethods {


    // Only the first three entries are opened
    public ArrayList<JumpModelPlus> setIsOpen(ArrayList<JumpModelPlus> jumps){
        // Edits entries in place and returns the same list; with fewer than three, all are opened.
        for (int i = 0; i<jumps.size(); i++){
            if(i < 3){
                jumps.get(i).setIsOpen(true);
            }
            else{
                jumps.get(i).setIsOpen(false);
            }
        }
        return jumps;
    }

    /**
     * Opens every entry regardless of position; an empty list comes back unchanged.
     */
    public ArrayList<JumpModelPlus> setIsOpenTrue(ArrayList<JumpModelPlus> jumps){
        for (int i = 0; i<jumps.size(); i++){
            jumps.get(i).setIsOpen(true);
        }
        return jumps;
    }

    // Bubble sort by date added, newest first
    public ArrayList<JumpModelPlus> createJumpsModel(ArrayList<JumpModelPlus> jumps){
        // Each pass sinks the oldest remaining date to the end, and equal dates keep their order;
        // dates 5, 9, 7 become 9, 7, 5.
        for (int i = jumps.size() - 1; i >= 0; i--) {
            for (int j = 0; j < i; j++) {
                if (jumps.get(j).getR_date_add() < jumps.get(j + 1).getR_date_add()) {
                    // The entries themselves are swapped, so every field, the open flag too, moves with them.
                    JumpModelPlus jump = jumps.get(j);
                    jumps.set(j, jumps.get(j + 1));
                    jumps.set(j + 1, jump);
                }
            }

        }
        return jumps;
    }
}
