package com.dev.puer.vkstat.helpers;

import com.dev.puer.vkstat.Fragments.FansFragment;

public class InstanceFansFragmentHelper {
    private static InstanceFansFragmentHelper singletonObject;

    private FansFragment mainActivity;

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

    public FansFragment getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(FansFragment val) {
        mainActivity = val;
    }

}
