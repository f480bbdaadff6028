package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * The loading layer over the start screen while it loads
 */
public final class LoadingIndicator {
    /** the layer shown */
    private static WeakReference<View> layer;

    private LoadingIndicator() {
    }

    /** Lays the loading layer over the screen's content. */
    public static void show(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.loading_layer, null);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layer = new WeakReference<>(view);
    }

    /** Removes the loading layer, if one is shown. */
    public static void hide() {
        View view = layer == null ? null : layer.get();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        layer = null;
    }
}
