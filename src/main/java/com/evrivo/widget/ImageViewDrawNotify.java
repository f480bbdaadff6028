package com.evrivo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that tells its callback once, after it is first drawn (posted, so that the callback may
 * change the views the draw goes through)
 */
public class ImageViewDrawNotify extends ImageView {
    /** the callback not yet told */
    private OnDrawOnceCallback callback;

    public ImageViewDrawNotify(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawOnceCallback(OnDrawOnceCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final OnDrawOnceCallback told = callback;
        callback = null;
        if (told != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    told.onResume();
                }
            });
        }
    }
}
