/*
 * Coordinates license checks for the app. createChecker picks a checker based on the store and on
 * whether the signing certificate matches the configured hash. checkLicense stops any earlier
 * checkers still reachable and starts a new check task. The allow flag lives in product-state
 * preferences, and a not-purchased flag sends a newly registered activity to the package's
 * not-purchased page.
 */
package com.torvibex.license;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.a.a.a_2;
import com.google.android.a.a.m;
import com.google.android.a.a.t;
import com.torvibex.DismissibleActivityBase;
import com.torvibex.DismissibleSnackbar;
import com.torvibex.OpenMarketActivity;
import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.core.Store;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.PrefsFile;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class LicenseVerifier {
    /**
     * Held weakly so this static field does not keep a finished activity alive; passing null
     * clears it.
     */
    static WeakReference activityRef;
    // Salt for the license response obfuscator
    static final byte[] salt = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    static boolean notPurchased = false;
    /**
     * Weak references to running checkers. Each new check drains the list and stops any checker
     * still reachable.
     */
    static List pendingCallbacks = new ArrayList(1);
    private static final int snackbarId = DismissibleActivityBase.generateId();

    static LicenseChecker createChecker(Context context, String licenseKey) {
        Store store = Store.CURRENT;
        // In both store cases, a signature mismatch or a failed lookup yields the
        // invalid-signature checker. A match with nothing else chosen falls through to the no-op
        // checker.
        switch (store) {
            case SAMSUNG:
                if (checkSignature(context) != 0) {
                    return new InvalidSignatureChecker();
                }
                break;
            case GOOGLE:
                if (checkSignature(context) != 0) {
                    return new InvalidSignatureChecker();
                }
                // When isLvlEnabled is set, the market checker gets a t built on an a_2 from the
                // salt, package name and android_id.
                if (AppConfig.getInstance().isLvlEnabled()) {
                    String packageName = context.getPackageName();
                    String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    a_2 obfuscator = new a_2(salt, packageName, deviceId);
                    t policy = new t(context, obfuscator);
                    return new MarketLicenseChecker(context, policy, licenseKey);
                }
                break;
            default:
                break;
        }
        return new NoOpLicenseChecker();
    }

    public static void setCurrentActivity(Activity activity) {
        if (activity != null) {
            activityRef = new WeakReference(activity);
            // Registering an activity redirects it at once if the not-purchased flag is set.
            redirectToPurchasePage(activity);
        } else {
            activityRef = null;
        }
    }

    public static void showLicenseSnackbar(Context context) {
        LaunchApplication.getInstance().getTracker().track("VERIFY_PACKAGE", "SHOW_SNACKBAR");
        DismissibleSnackbar.show(context, snackbarId, context.getString(R.string.lvl_message_body),
                context.getString(R.string.lvl_message_open_store).toUpperCase(), null,
                new MarketRedirectCallback(context));
    }

    public static void checkLicense(Context context, boolean recheck) {
        // Without recheck, a check starts only when none is pending. The key comes from the first
        // language pair's extras, so that list must not be empty.
        if (recheck || pendingCallbacks.isEmpty()) {
            String licenseKey = ((LanguagePair) AppConfig.getInstance().getLanguagePairs().get(0)).getExtras().optString("android_lvl_key");
            WeakReference weakReference;

            while (pendingCallbacks.size() > 0) {
                weakReference = (WeakReference) pendingCallbacks.remove(0);
                if (weakReference != null) {
                    LicenseChecker localLicenseChecker = (LicenseChecker) weakReference.get();
                    if (localLicenseChecker != null) {
                        localLicenseChecker.stop();
                    }
                }
            }

            // The flag is reset before the task runs, so an earlier not-purchased result does not
            // redirect activities during the new check.
            LicenseVerifier.notPurchased = false;
            new LicenseCheckTask(context, licenseKey).execute();
        }
    }

    static void setAllowed(boolean allowed) {
        PrefsFile.getPreferences(LaunchApplication.getInstance(), PrefsFile.ProductState).edit().putBoolean("lvl_allow", allowed).apply();
    }

    public static boolean isLicensed() {
        SharedPreferences appPreferences = PrefsFile.getPreferences(LaunchApplication.getInstance(), PrefsFile.ProductState);
        // Defaults to true, so the app counts as licensed until setAllowed(false) has been stored.
        return appPreferences.getBoolean("lvl_allow", true);
    }

    // 0: a signature matches the expected hash, 1: none matches, -1: lookup failed
    static int checkSignature(Context paramContext) {
        int i = 0;
        try {
            // Each signing certificate is hashed with SHA, Base64-encoded and compared with the
            // configured hash. Trimming drops the newline that the default Base64 flag appends.
            Signature[] localSignatureArrayOfX = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            int j = localSignatureArrayOfX.length;
            // The loop has no condition: it ends by returning 0 on a match, 1 after the last
            // certificate, or -1 through any exception, such as a missing package.
            for (int k = 0; ; k++) {
                if (k < j) {
                    MessageDigest localMessageDigest = MessageDigest.getInstance("SHA");
                    localMessageDigest.update(localSignatureArrayOfX[k].toByteArray());
                    String returnSig = Base64.encodeToString(localMessageDigest.digest(), 0);
                    if (TextUtils.equals(AppConfig.getInstance().getSignatureHash().trim(), returnSig.trim())) {
                        return i;
                    }
                } else {
                    return 1;
                }
            }
        } catch (Exception localException) {
            i = -1;
        }

        return i;
    }

    static m createCallback() {
        return new LicenseResultCallback();
    }

    static void redirectToPurchasePage(Activity activity) {
        // OpenMarketActivity is never redirected, and the intent is limited to this app's own
        // package.
        if ((LicenseVerifier.notPurchased) && (!(activity instanceof OpenMarketActivity))) {
            Intent localIntent = new Intent(activity.getPackageName() + ".NOT_PURCHASED_PAGE");
            localIntent.setPackage(activity.getPackageName()).addFlags(131072);
            activity.startActivity(localIntent);
        }
    }

    /**
     * Always returns false after resetting the flag.
     */
    static boolean clearNotPurchased() {
        notPurchased = false;
        return false;
    }
}
