package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.CommonDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.DialogButton;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.DialogParams;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.SerialKeyDialog;
import com.evrivo.registration.activation.ActivationStatus;
import com.evrivo.registration.activation.SerialRegistration;
import com.torvibex.ActionBarActivity;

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
     * Sends the serial to the registration server, with a progress shown meanwhile, and shows the
     * title and message of the status it answers; offline it says so and sends nothing. The serial
     * dialog stays open with the key.
     */
    public static void registerSerial(final ActionBarActivity activity, SerialKeyDialog dialog, final String serial) {
        if (!AppUtils.isOnline()) {
            showMessage(activity, R.string.enter_serial_no_network_connection_title, R.string.enter_serial_no_network_connection);
            return;
        }
        final LoadingDialog progress = new LoadingDialog(activity, activity.getString(R.string.enter_serial_progress_text));
        progress.show();
        AppUtils.execute(new AsyncTask<Void, Void, ActivationStatus>() {
            @Override
            protected ActivationStatus doInBackground(Void... params) {
                return SerialRegistration.register(serial);
            }

            @Override
            protected void onPostExecute(ActivationStatus status) {
                progress.dismiss();
                if (status == ActivationStatus.MAX_USERS_EXCEEDED) {
                    showMessage(activity, R.string.enter_serial_max_users_exceeded_title, R.string.enter_serial_max_users_exceeded);
                } else {
                    showMessage(activity, R.string.enter_serial_invalid_title, R.string.enter_serial_invalid);
                }
            }
        });
    }

    private static void showMessage(Context context, int title, int message) {
        CommonDialog.create(context, new DialogParams().setTitle(context.getString(title))
                .setMessage(context.getString(message)).setButtons(DialogButton.okOnly())).show();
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
