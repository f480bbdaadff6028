/*
 * Starts ClickableToast with a text extra and checks that the text is shown. The toast is still
 * open after 1 s of main-looper time; after 4 s in all it is finishing and its frame is GONE. The
 * timing depends only on the looper clock advanced here, not on real time.
 */
package com.torvibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.license.LicenseTestHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickableToastTest {

    @Test
    public void showsItsTextThenFadesAndFinishes() {
        LicenseTestHelper.allow();
        ClickableToast toast = Robolectric.buildActivity(ClickableToast.class,
                new Intent().putExtra(Intent.EXTRA_TEXT, "Added")).setup().get();
        assertEquals("Added", ((TextView) toast.findViewById(R.id.toast_text)).getText().toString());
        // Advances the main looper's clock, not wall time, so the fade's delayed steps run here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(toast.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(toast.isFinishing());
        assertEquals(View.GONE, toast.findViewById(R.id.toast_frame).getVisibility());
    }
}
