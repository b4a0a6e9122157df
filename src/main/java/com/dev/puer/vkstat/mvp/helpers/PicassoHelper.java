/*
 * Implements IPicassoHelper with the shared Picasso instance. It loads from a URL or a resource id
 * through the same chain: a placeholder while loading, an error image on failure, a
 * CircleMaskedBitmapUsingShader transform, and a fit to the target view.
 */
package com.dev.puer.vkstat.mvp.helpers;

import android.content.Context;
import android.widget.ImageView;

import com.dev.puer.vkstat.Transform.CircleMaskedBitmapUsingShader;
import com.squareup.picasso.Picasso;

public class PicassoHelper implements IPicassoHelper {


    @Override
    public void setFotoCircleFromUrl(Context context, String url, ImageView view, int placeholder, int errorImage) {
        // fit() waits until the ImageView has been measured and scales the bitmap to its bounds,
        // so the circle transform works on an image of the view's size.
        Picasso.get().load(url)
                .placeholder(placeholder)
                .error(errorImage)
                .transform(new CircleMaskedBitmapUsingShader(context))
                .fit()
                .into(view);
    }

    @Override
    public void setFotoCircleFromResouces(Context context, int resImage, ImageView view, int placeholder, int errorImage) {
        Picasso.get().load(resImage)
                .placeholder(placeholder)
                .error(errorImage)
                .transform(new CircleMaskedBitmapUsingShader(context))
                .fit()
                .into(view);
    }
}
