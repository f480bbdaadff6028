/*
 * Drives the serial-key dialog under Robolectric. Each test opens the words activity, clicks the
 * drawer row whose text equals the register string and takes the latest shown dialog as the dialog
 * under test. The tests fill the dialog's four part fields, press its OK or cancel control, and
 * then read either the dialog itself or the CommonDialog that an OK press leads to. The static
 * helpers answer and text wait for that CommonDialog and read its text views. The main looper has
 * to be idled after a click that posts work, or the expected dialog is not shown yet.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.LoadingDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.dictionary.WordsActivity;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The serial dialog, opened from the words screen's drawer: its format gate, its rebuild on a device turn, and the
 * registration, which refuses every key.
 */
@RunWith(RobolectricTestRunner.class)
public class SerialKeyDialogTest {

    /**
     * Kept so a test can reach the activity and send it configuration changes; the dialog field is
     * never reassigned, so after a change the tests read the same SerialKeyDialog object's part
     * fields.
     */
    private ActivityController<WordsActivity> controller;
    private SerialKeyDialog dialog;

    /** Opens the dialog from the words screen's drawer, by the entry's title. */
    @Before
    public void openTheDialog() {
        LicenseTestHelper.allow();
        controller = Robolectric.buildActivity(WordsActivity.class).setup();
        ListView drawer = controller.get().findViewById(R.id.left_drawer);
        String register = controller.get().getString(R.string.shdd_register);
        int entry = 0;
        // The scan stops only on a match, so the register entry must be present in the drawer.
        while (!register.equals(drawer.getItemAtPosition(entry))) {
            entry++;
        }
        // The click is performed with a null view, and the found index is passed as both position
        // and id.
        drawer.performItemClick(null, entry, entry);
        // Lets any work the click posted run before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast also checks the type: any other latest dialog fails here with a
        // ClassCastException.
        dialog = (SerialKeyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    private void type(String p1, String p2, String p3, String p4) {
        dialog.part1.setText(p1);
        dialog.part2.setText(p2);
        dialog.part3.setText(p3);
        dialog.part4.setText(p4);
    }

    /** The dialog shown last, once the answers in hand have come. */
    static Dialog answer() throws InterruptedException {
        // Polls at most 2000 times with a 5 ms sleep, about ten seconds in all, and idles the main
        // looper each round so work finishing off the main thread can post its dialog; the loop
        // stops once the latest dialog is a CommonDialog, and if none comes the last shown dialog
        // is returned and the caller's assertions fail on it.
        for (int i = 0; i < 2000 && !(ShadowDialog.getLatestDialog() instanceof CommonDialog); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog shown, int id) {
        // Throws if the id is absent (NullPointerException) or is not a TextView
        // (ClassCastException).
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    @Test
    public void aCompleteKeyIsRefusedAndKept() throws InterruptedException {
        // Parts of 6, 5, 5 and 5 characters; the next test shows that a four-character last part
        // keeps OK disabled, so this key passes the format gate.
        type("ab12cd", "12345", "23456", "34567");
        dialog.okButton.performClick();
        // Checked before any idling, so the loading dialog is shown synchronously by the click.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        Dialog answer = answer();
        assertEquals(dialog.getContext().getString(R.string.enter_serial_invalid_title), text(answer, R.id.common_dialog_title));
        assertEquals(dialog.getContext().getString(R.string.enter_serial_invalid), text(answer, R.id.common_dialog_message));
        // Shown dialogs in order are the serial dialog, the loading dialog and the answer; index
        // 1, the loading dialog, must be dismissed, while the serial dialog stays open with the
        // typed parts kept.
        assertFalse(ShadowDialog.getShownDialogs().get(1).isShowing());
        assertTrue(dialog.isShowing());
        assertEquals("23456", dialog.part3.getText().toString());
    }

    @Test
    public void okWaitsForEveryPartAndDoneForACompleteKey() {
        dialog.part1.setText("ab12cd");
        // A complete six-character first part moves focus to the second part.
        assertTrue(dialog.part2.isFocused());
        dialog.part2.setText("12345");
        dialog.part3.setText("23456");
        // Four characters, one short of the other parts' five, so OK stays disabled.
        dialog.part4.setText("3456");
        assertFalse(dialog.okButton.isEnabled());
        // Done on an incomplete key submits nothing: after idling, the serial dialog is still the
        // latest, so no loading dialog appeared.
        dialog.part4.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // The fifth character alone enables OK.
        dialog.part4.setText("34567");
        assertTrue(dialog.okButton.isEnabled());
    }

    @Test
    public void aDeviceTurnRebuildsTheDialogWithItsParts() {
        type("ab12cd", "12345", "23456", "34567");
        TextView oldPart = dialog.part1;
        // A copy of the current configuration with only the orientation turned to landscape.
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        shadowOf(Looper.getMainLooper()).idle();

        // New part views must exist after the change, holding the typed text, with OK still
        // enabled because the restored key is complete.
        assertNotSame(oldPart, dialog.part1);
        assertEquals("ab12cd", dialog.part1.getText().toString());
        assertEquals("34567", dialog.part4.getText().toString());
        assertTrue(dialog.okButton.isEnabled());
    }

    @Test
    public void offlineTheKeyIsNotSent() throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the expected total is two shown dialogs, the serial dialog and
        // the no-network message, so no loading dialog is shown offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        type("ab12cd", "12345", "23456", "34567");
        dialog.okButton.performClick();

        Dialog answer = answer();
        assertEquals(dialog.getContext().getString(R.string.enter_serial_no_network_connection), text(answer, R.id.common_dialog_message));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void cancelClosesAndTheActivityLetsGo() {
        TextView oldPart = dialog.part1;
        ((TextView) dialog.findViewById(R.id.cancel)).performClick();
        assertFalse(dialog.isShowing());

        // An unchanged copy of the configuration; part1 stays the old view, so a closed dialog is
        // no longer rebuilt on a configuration change.
        controller.configurationChange(new Configuration(controller.get().getResources().getConfiguration()));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(oldPart, dialog.part1);
    }
}
