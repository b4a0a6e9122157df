package com.dev.puer.vkstat.helpers;

import com.dev.puer.vkstat.Fragments.FansFragment;

public class InstanceFansFragmentHelper {
    private static InstanceFansFragmentHelper singletonObject;

    private FansFragment fansFragment;

    public static synchronized InstanceFansFragmentHelper getSingletonObject() {
        if (singletonObject == null) {
            singletonObject = new InstanceFansFragmentHelper();
        }

        return singletonObject;
    }

    public void clear(){
        singletonObject = null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        super.clone();

        throw new CloneNotSupportedException();
    }

    public FansFragment getFansFragment() {
        return fansFragment;
    }

    public void setFansFragment(FansFragment val) {
        fansFragment = val;
    }

}
