/*
 * Fades out a toast activity and then closes it. When run, it loads the disappear animation and
 * starts it on the toast frame, with itself as the listener. When the animation ends, it hides the
 * frame and finishes the toast.
 */
package com.torvibex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

import java.lang.ref.WeakReference;

final class ToastFadeOut implements Animation.AnimationListener, Runnable {
    /**
     * The toast is held weakly so that a pending fade does not keep a closed toast alive. Both
     * callbacks do nothing once the toast has been collected.
     */
    WeakReference toastRef;

    public ToastFadeOut(ClickableToast toast) {
        toastRef = new WeakReference(toast);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ClickableToast toast = (ClickableToast) toastRef.get();
        if (toast != null) {
            toast.findViewById(R.id.toast_frame).setVisibility(View.GONE);
            toast.finish();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void run() {
        ClickableToast toast = (ClickableToast) toastRef.get();
        if (toast != null) {
            Animation animation = AnimationUtils.loadAnimation(toast, R.anim.toast_disappear);
            animation.setAnimationListener(this);
            toast.findViewById(R.id.toast_frame).startAnimation(animation);
        }
    }
}
