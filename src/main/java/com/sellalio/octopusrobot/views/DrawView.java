/*
 * Paints a full-view background and, over it, one bitmap centred on the public point currentX,
 * currentY.
 */
package com.sellalio.octopusrobot.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * The drag shadow of EditActivity: the background, and the block's picture centred on the finger.
 */
public class DrawView extends View {
    public Bitmap bitmap;
    public float currentX = 550;
    public float currentY = 250;
    private Bitmap background;

    public DrawView(Context context, Bitmap background) {
        super(context);
        this.background = background;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            // A null source rect scales the whole background to the view's size.
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        if (bitmap != null) {
            // Offsetting by half the size centres the bitmap: a 100 by 60 bitmap at (550, 250) is
            // drawn from (500, 220).
            canvas.drawBitmap(bitmap, currentX - bitmap.getWidth() / 2f, currentY - bitmap.getHeight() / 2f, null);
        }
    }
}
