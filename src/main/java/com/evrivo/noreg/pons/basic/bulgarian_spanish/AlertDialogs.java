package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's plain alert dialogs
 */
public final class AlertDialogs {

    private AlertDialogs() {
    }

    /**
     * Asks to confirm an action; OK runs it, Cancel closes the dialog.
     */
    public static void showConfirm(Context context, String title, String message, final Runnable onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Asks to confirm an action, with a message and no title.
     */
    public static void showConfirm(Context context, String message, Runnable onConfirm) {
        showConfirm(context, null, message, onConfirm);
    }

    /**
     * Tells of an error; the button runs the listener (e.g. to try again), Cancel closes it.
     */
    public static void showError(Context context, String title, String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
