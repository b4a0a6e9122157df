/*
 * Keeps a Context and a jumps list alongside the inherited open-flag and date-sort helpers.
 */
package com.dev.puer.vkstat.mvp.presenter.catchFragment.fabricCatch;

import android.content.Context;

import com.dev.puer.vkstat.Models.JumpModelPlus;

import java.util.ArrayList;

public class IsFullVersion extends CatchFabricMethods{

    Context context;
    /**
     * The inherited helpers act on the list passed to them, not on this stored field.
     */
    ArrayList<JumpModelPlus> jumps;


    public IsFullVersion(Context context, ArrayList<JumpModelPlus> jumps) {
        this.context = context;
        this.jumps = jumps;
    }


}
