package com.torvibex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

/**
 * A bar at the bottom of a screen with a message and one action; the action removes the bar
 */
public final class DismissibleSnackbar {

    private DismissibleSnackbar() {
    }

    /**
     * Shows the bar on the activity's content, in place of the one with the same id; its action
     * gives callback the id and extra.
     */
    public static void show(Context context, final int id, String text, String action, final Serializable extra,
                            final ResultCallback callback) {
        final ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View old = content.findViewById(id);
        if (old != null) {
            content.removeView(old);
        }
        final LinearLayout bar = new LinearLayout(context);
        bar.setId(id);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.DKGRAY);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setPadding(24, 0, 0, 0);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(context);
        button.setText(action);
        button.setOnClickListener(v -> {
            content.removeView(bar);
            callback.onResult(id, extra);
        });
        bar.addView(button);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
