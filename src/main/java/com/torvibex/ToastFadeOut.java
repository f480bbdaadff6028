package com.torvibex;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

import java.lang.ref.WeakReference;

final class ToastFadeOut implements Animation.AnimationListener, Runnable {
    WeakReference toastRef;

    public ToastFadeOut(ClickableToast toast) {
        toastRef = new WeakReference(toast);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ClickableToast localToast = (ClickableToast) toastRef.get();
        if (localToast != null) {
            localToast.findViewById(R.id.toast_frame).setVisibility(View.GONE);
            localToast.finish();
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
        ClickableToast localToast = (ClickableToast) toastRef.get();
        if (localToast != null) {
            Animation localAnimation = AnimationUtils.loadAnimation(localToast, R.anim.toast_disappear);
            localAnimation.setAnimationListener(this);
            localToast.findViewById(R.id.toast_frame).startAnimation(localAnimation);
        }
    }
}
