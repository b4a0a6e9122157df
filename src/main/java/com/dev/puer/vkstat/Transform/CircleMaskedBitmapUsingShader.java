/*
 * Returns a new square ARGB_8888 bitmap whose side is the source's shorter dimension. Only the
 * inscribed circle is painted, so the corners stay transparent, and the source is recycled after
 * drawing.
 */
package com.dev.puer.vkstat.Transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops the centre square of the image to a circle through a BitmapShader.
 */
public class CircleMaskedBitmapUsingShader implements Transformation {

    public CircleMaskedBitmapUsingShader(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifting the shader by half the surplus centres the crop. A 300 × 200 source gives size
        // 200 and a shift of (−50, 0), so source column 50 lands on result column 0.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        // Picasso expects the input to be recycled whenever a different bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso uses this key to tell transformations apart in its cache; every instance returns
        // the same value.
        return "circle";
    }
}
