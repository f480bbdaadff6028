package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.OpenMarketActivity;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.license.LicenseTestHelper;
import com.torvibex.license.LicenseVerifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a device does: the launcher activity that the manifest names, through the
 * Application, and prints what its screen shows. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Before
    public void behindTheCheck() {
        LicenseTestHelper.allow();
    }

    /**
     * Launches the manifest's launcher activity, draws its window once as a device would (Robolectric
     * draws nothing itself) and lets the start's 700 ms pass; returns it, resumed and visible.
     */
    public static Activity launch() throws Exception {
        Activity activity = create();
        drawOnce(activity);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Draws the activity's window onto a bitmap. */
    public static void drawOnce(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888)));
    }

    /** Launches the manifest's launcher activity and returns it, resumed and visible. */
    static Activity create() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main.setClassName(launcher.activityInfo.packageName,
                launcher.activityInfo.name)).setup().get();
    }

    /** One line a view: its class, id and what it shows, indented by depth. */
    static void describe(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // an id made at run time
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            out.append(" [image]");
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), indent + "  ", out);
            }
        }
    }

    @Test
    public void startShowsTheWordsScreen() throws Exception {
        Activity activity = launch();
        StringBuilder screen = new StringBuilder();
        describe(activity.findViewById(android.R.id.content), "", screen);
        System.out.println("Title: " + activity.getTitle() + "\n" + screen);

        assertTrue(activity.getApplication() instanceof LaunchApplication);
        assertEquals("WordsActivity", activity.getClass().getSimpleName());
        assertTrue(!activity.findViewById(R.id.splash_image).isShown());
        assertTrue(screen.toString().contains("\"вода\""));
    }

    /**
     * The README's start: from a fresh licence check, as a new process makes, the app follows its
     * redirect to the not-purchased page, where it ends, as the check stays in force.
     */
    @Test
    public void startEndsOnTheNotPurchasedPage() throws Exception {
        LicenseVerifier.checkLicense(RuntimeEnvironment.getApplication(), true);
        Activity words = launch();
        LicenseTestHelper.await();
        Intent redirect = shadowOf(words).getNextStartedActivity();
        ResolveInfo target = words.getPackageManager().resolveActivity(redirect, 0);
        Activity page = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class),
                redirect).setup().get();
        StringBuilder screen = new StringBuilder();
        describe(page.findViewById(android.R.id.content), "", screen);
        System.out.println("Title: " + page.getTitle() + "\n" + screen);

        assertTrue(page instanceof OpenMarketActivity);
        assertTrue(screen.toString().contains(page.getString(R.string.lvl_message_title)));
        assertTrue(page.findViewById(R.id.lvl_message_open_store).isShown());
    }
}
