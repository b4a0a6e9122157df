package com.dev.puer.vkstat.helpers;

import com.dev.puer.vkstat.MainActivity;

public class InstanceActivityHelper {
    private static InstanceActivityHelper singletonObject;

    private MainActivity mainActivity;

    public static synchronized InstanceActivityHelper getSingletonObject() {
        if (singletonObject == null) {
            singletonObject = new InstanceActivityHelper();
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

    public MainActivity getMainActivity() {

        return mainActivity;
    }

    public void setMainActivity(MainActivity val) {

        mainActivity = val;
    }

}
