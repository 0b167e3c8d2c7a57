/*
 * Holds static and instance helpers that the game calls for background fetches, the clipboard,
 * opening URLs, saving state, prefix-marked encryption, lenient number parsing, clock values and
 * app shutdown. The two fetches run on a shared fixed thread pool and put their response bodies in
 * static fields. Callers read those later through the getters and reset them with the clear
 * methods, where an empty string covers not yet fetched, failed and non-200. Methods that touch
 * the UI take the current Activity from ActivityHolder and post their work with runOnUiThread.
 * closeApp shuts the pool down, so no fetch can be queued after it.
 */
package com.ixdero.game;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import crypto.TextCipher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class AppUtil {

    /**
     * Last Activity taken from ActivityHolder. Each instance method that needs one reloads it
     * first, and the saveState and openUrl runnables read this field when they run, not when they
     * are posted.
     */
    private static Activity activity;
    /**
     * Shared pool for both fetches, sized to the processor count with a floor of two, e.g. 2 on a
     * one-core device and 8 on an eight-core one. It is static final and never recreated, so once
     * closeApp shuts it down, later execute calls are rejected.
     */
    private static final ExecutorService executor = Executors
            .newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    private static int retryCount = 0;
    /**
     * Trimmed body of the last successful geolocation response. It stays empty until one arrives,
     * and is set back to empty on a failure or by clearGeolocation.
     */
    private static String geolocation = "";
    /**
     * Trimmed body of the last successful rates response, with the same empty-string rules as
     * geolocation.
     */
    private static String currencyRates = "";

    /**
     * Returns at once while the request runs on the pool, and the result shows up later in
     * getGeolocation. Callers poll, and can call clearGeolocation first to tell a new result from
     * an old one.
     */
    public static void fetchGeolocation() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Disconnected in the finally, after a failed read as well.
                HttpURLConnection conn = null;
                try {
                    URL url = new URL("https://core.games.example/s/geolocation.php");
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");

                    int responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String inputLine;
                        // Lines are joined with no separator, so line breaks in the body are
                        // dropped before the trim.
                        StringBuilder response = new StringBuilder();
                        while ((inputLine = in.readLine()) != null) {
                            response.append(inputLine);
                        }
                        in.close();

                        geolocation = response.toString().trim();
                    } else {
                        // Any status other than 200, and any exception below, both store an empty
                        // string, so a failure can't be told apart from an empty body.
                        geolocation = "";
                    }
                } catch (Exception e) {
                    geolocation = "";
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Same flow as fetchGeolocation, but for the USD-based rates document, whose text lands in
     * currencyRates for getCurrencyRates.
     */
    public static void fetchCurrencyRates() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Disconnected in the finally, after a failed read as well.
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(
                            "https://cdn.jsdelivr.net/npm/@fawazahmed0/currency-api@latest/v1/currencies/usd.json");
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");

                    int responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String inputLine;
                        StringBuilder response = new StringBuilder();
                        while ((inputLine = in.readLine()) != null) {
                            response.append(inputLine);
                        }
                        in.close();

                        currencyRates = response.toString().trim();
                    } else {
                        currencyRates = "";
                    }
                } catch (Exception e) {
                    currencyRates = "";
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Posts the copy to the UI thread, so it happens after this method returns. The clip is
     * labelled "text" and holds str as plain text.
     */
    public static void copyToClipboard(final String str) {
        final Activity act = ActivityHolder.getInstance().getActivity();
        act.runOnUiThread(new Runnable() {
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) act.getApplicationContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", str);
                clipboard.setPrimaryClip(clip);
            }
        });
    }

    public static String getGeolocation() {
        return geolocation;
    }

    /**
     * Resetting to empty lets a caller tell a later fetch result from the previous one.
     */
    public static void clearGeolocation() {
        geolocation = "";
    }

    public static String getCurrencyRates() {
        return currencyRates;
    }

    public static void clearCurrencyRates() {
        currencyRates = "";
    }

    /**
     * Walks the pattern: each 'x' becomes one random hex digit and each '-' is copied. The result
     * is 24 characters, with groups of 6, 10 and 6 digits and 22 random digits in all. A new
     * SecureRandom is made on every call.
     */
    public static String generateUuid() {
        String pattern = "xxxxxx-xxxxxxxxxx-xxxxxx";
        StringBuilder uuid = new StringBuilder();
        Random rand = new SecureRandom();

        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == 'x') {
                // nextInt(16) gives 0 to 15, which toHexString turns into one lowercase character
                // from 0-9 or a-f.
                uuid.append(Integer.toHexString(rand.nextInt(16)));
            } else {
                uuid.append(c);
            }
        }
        return uuid.toString();
    }

    /**
     * Finishes the Activity and gives running fetches up to 800 ms to end. It forces the pool down
     * if they haven't ended or if the wait is interrupted, then ends the process with
     * System.exit(0).
     */
    public void closeApp() {
        activity = ActivityHolder.getInstance().getActivity();
        activity.finish();
        // shutdown refuses new tasks but lets running ones finish, while shutdownNow below also
        // interrupts them.
        executor.shutdown();
        try {
            if (!executor.awaitTermination(800, TimeUnit.MILLISECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
        System.exit(0);
    }

    /**
     * Decrypts input carrying the "ZIP" prefix; any other input is returned unchanged.
     */
    public String decryptZipped(String input, String passphrase) {
        // At least three characters are needed so substring(0, 3) can't throw. For example,
        // "ZIPabc" is decrypted from "abc", while "hello" or "ZI" come back unchanged.
        if (!input.equals("") && input.length() >= 3) {
            if (input.substring(0, 3).equals("ZIP")) {
                input = input.substring(3);
                // Built with the same arguments as in encryptZipped, so the two round-trip for the
                // same passphrase.
                String plainText = TextCipher.create(passphrase, "magic", new byte[16]).decrypt(input);
                // A null from decrypt becomes an empty string, so a prefixed input never yields
                // null.
                return plainText == null ? "" : plainText;
            }
        }
        return input;
    }

    /**
     * Prefixes the cipher text with "ZIP", the marker decryptZipped checks for before it decrypts.
     */
    public String encryptZipped(String input, String passphrase) {
        return "ZIP" + TextCipher.create(passphrase, "magic", new byte[16]).encrypt(input);
    }

    /**
     * Parses a float, falling back to the leading numeric part of the input.
     */
    public float parseFloatSafe(String input) {
        // Empty input returns 0 at once. The full string is tried first, and only a failed parse
        // falls through to trimming a prefix.
        if ("".equals(input))
            return 0;
        float result = 0;
        try {
            result = Float.parseFloat(input);
        } catch (NumberFormatException e) {
            // A leading minus is kept by starting the scan at index 1. The scan cuts at the first
            // character that is neither a digit nor '.', so "12.5kg" becomes "12.5" and "-3x"
            // becomes "-3".
            if (input.charAt(0) == '-') {
                for (int i = 1; i < input.length(); i++) {
                    if (!Character.isDigit(input.charAt(i)) && input.charAt(i) != '.') {
                        input = input.substring(0, i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < input.length(); i++) {
                    if (!Character.isDigit(input.charAt(i)) && input.charAt(i) != '.') {
                        input = input.substring(0, i);
                        break;
                    }
                }
            }

            try {
                // The trimmed text can still fail, as with "abc" (cut to "") or "1.2.3" (nothing
                // cut), and then 0 is returned.
                result = Float.parseFloat(input);
            } catch (NumberFormatException e2) {
                // no usable numeric prefix, result stays 0
            }

        }

        return result;
    }

    public int getDayOfMonth() {
        // Day of the month, from 1 to 31, in the default time zone.
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getElapsedMillis() {
        // Milliseconds since a fixed offset, narrowed by the int cast, which keeps only the low 32
        // bits of the long difference.
        return (int) (System.currentTimeMillis() - 1520000000000L);
    }

    public int getElapsedSeconds() {
        // Whole seconds since the same offset expressed in seconds, with the int cast again
        // keeping the low 32 bits.
        return (int) (System.currentTimeMillis() / 1000L - 1520000000L);
    }

    /**
     * Current local time as 24-hour hours and minutes, e.g. 14:05, using the default time zone and
     * locale.
     */
    public String getClockTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(calendar.getTime());
    }

    /**
     * Package name of the running app, read through the current Activity's application context.
     */
    public String getAppPackage() {
        activity = ActivityHolder.getInstance().getActivity();
        return activity.getApplicationContext().getPackageName();
    }

    /**
     * Parses an int, falling back to the leading numeric part of the input.
     */
    public int parseIntSafe(String input) {
        // Unlike the float version, '.' also stops the scan, so "3.5" parses as 3. All-digit input
        // too large for int, such as "99999999999", is not cut, so it falls back to 0.
        if ("".equals(input))
            return 0;
        int result = 0;
        try {
            result = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            // A lone "-" leaves this loop without a cut and fails the second parse, giving 0.
            if (input.charAt(0) == '-') {
                for (int i = 1; i < input.length(); i++) {
                    if (!Character.isDigit(input.charAt(i))) {
                        input = input.substring(0, i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < input.length(); i++) {
                    if (!Character.isDigit(input.charAt(i))) {
                        input = input.substring(0, i);
                        break;
                    }
                }
            }

            try {
                result = Integer.parseInt(input);
            } catch (NumberFormatException e2) {
                // no usable numeric prefix, result stays 0
            }

        }

        return result;
    }

    /**
     * Same as parseIntSafe.
     */
    public int parseInt(String input) {
        return parseIntSafe(input);
    }

    /**
     * Reads the same preferences file and key that saveState writes, and returns an empty string
     * when nothing has been saved yet.
     */
    public String loadState() {
        activity = ActivityHolder.getInstance().getActivity();
        SharedPreferences prefs = activity.getSharedPreferences("CerberusGame", 0);
        return prefs.getString(".cerberusnewstate", "");
    }

    /**
     * Starts an ACTION_VIEW intent for the parsed URI from the UI thread, so the system picks an
     * app that can show it.
     */
    public void openUrl(final String url) {
        activity = ActivityHolder.getInstance().getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The write is posted to the UI thread and then applied asynchronously, so a loadState made
     * before the posted runnable runs still returns the old value.
     */
    public void saveState(String state) {
        activity = ActivityHolder.getInstance().getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                SharedPreferences.Editor ed = activity.getSharedPreferences("CerberusGame", 0).edit();
                ed.putString(".cerberusnewstate", state);
                ed.apply();
            }
        });
    }
}
