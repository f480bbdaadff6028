package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.format.Formatter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.Catalog;
import com.torvibex.dictionary.LaunchApplication;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.Locale;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small helpers of the app
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The app's string resource of the given name; null when there is none.
     */
    public static String getString(String name) {
        Context context = LaunchApplication.getContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /**
     * The app's string resource of the given name, formatted with the arguments.
     */
    public static String formatLocalized(String name, Object[] args) {
        String format = getString(name);
        return format == null ? null : String.format(format, args);
    }

    /** The app runs as a trial unless a product is purchased. */
    public static boolean isTrial() {
        return !Catalog.getInstance().isPurchased();
    }

    /** Features beyond the dictionary (flash cards) come with a purchase. */
    public static boolean isFeatureEnabled() {
        return Catalog.getInstance().isPurchased();
    }

    /** A code as lists and keys compare it: trimmed, lower case. */
    public static String normalize(String text) {
        return text == null ? null : text.trim().toLowerCase(Locale.ENGLISH);
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /** The app's version name. */
    public static String getVersion() {
        LaunchApplication app = LaunchApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static LinkedList newLinkedList() {
        return new LinkedList();
    }

    /** Encodes a text so that it holds no underscore (key parts are joined by "__DLMTR__"). */
    public static String escape(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("_", "%5F");
    }

    public static String unescape(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /**
     * Reads the stream to its end as UTF-8 text, line breaks kept; closes it when close is true.
     */
    public static String readStream(boolean close, InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            if (close) {
                in.close();
            }
        }
    }

    /** A size in bytes as people read it, e.g. "1.5 MB". */
    public static String formatSize(long bytes) {
        return Formatter.formatFileSize(LaunchApplication.getContext(), bytes);
    }

    /** The device's Google accounts that the app may see. */
    public static Account[] getGoogleAccounts(Context context) {
        return AccountManager.get(context).getAccountsByType("com.google");
    }

    /** Whether the app may read the device's accounts. */
    public static boolean hasAccountAccess(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Hides the soft keyboard of the screen's focused view. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(focus);
        }
    }

    /** Ends the search in hand: the keyboard goes. */
    public static void finishSearch(Context context) {
        hideKeyboard((Activity) context);
    }

    /** Whether a network connection is up. */
    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) LaunchApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Runs the task after the tasks started before it. */
    public static void execute(AsyncTask<Void, ?, ?> task, Void... params) {
        task.execute(params);
    }

    /** Runs the task beside other tasks. */
    public static void executeParallel(AsyncTask<Void, ?, ?> task, Void... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /** Hides the soft keyboard shown for the view. */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The style of input fields: this app has none. */
    public static TextStyle getInputStyle(Context context) {
        return null;
    }

    /** The accounts on the device that the app may see. */
    public static Account[] getAccounts(ContextWrapper context) {
        return AccountManager.get(context).getAccounts();
    }
}
