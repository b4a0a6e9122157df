package com.dev.puer.vkstat.helpers;

import com.dev.puer.vkstat.Fragments.StartFragment;

public class InstanceStartFragmentHelper {
    private static InstanceStartFragmentHelper singletonObject;

    private StartFragment startFragment;

    public static synchronized InstanceStartFragmentHelper getSingletonObject() {
        if (singletonObject == null) {
            singletonObject = new InstanceStartFragmentHelper();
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

    public StartFragment getStartFragment() {
        return startFragment;
    }

    public void setStartFragment(StartFragment val) {
        startFragment = val;
    }

}
