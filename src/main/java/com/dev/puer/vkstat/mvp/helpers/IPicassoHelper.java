/*
 * Contract for loading a circular image into an ImageView from a URL or a drawable resource, with
 * placeholder and error drawables.
 */
package com.dev.puer.vkstat.mvp.helpers;

import android.content.Context;
import android.widget.ImageView;

public interface IPicassoHelper {
    void setFotoCircleFromUrl(Context context, String url, ImageView view, int placeholder, int errorImage);
    void setFotoCircleFromResouces(Context context, int resImage, ImageView view, int placeholder, int errorImage);
}
