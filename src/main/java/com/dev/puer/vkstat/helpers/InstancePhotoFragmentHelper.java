package com.dev.puer.vkstat.helpers;

import com.dev.puer.vkstat.Fragments.PhotoFragment;

public class InstancePhotoFragmentHelper {
    private static InstancePhotoFragmentHelper singletonObject;

    private PhotoFragment photoFragment;

    public static synchronized InstancePhotoFragmentHelper getSingletonObject() {
        if (singletonObject == null) {
            singletonObject = new InstancePhotoFragmentHelper();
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

    public PhotoFragment getPhotoFragment() {
        return photoFragment;
    }

    public void setPhotoFragment(PhotoFragment val) {
        photoFragment = val;
    }

}
