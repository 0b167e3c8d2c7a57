/*
 * Connects the game to Firebase: init sets up the database, analytics, remote config and a Google
 * sign-in client on the UI thread, and most other methods depend on that having run. Reads are
 * asynchronous single-value listeners whose callbacks drop results into pendingGive,
 * validatedCache and userResponses. The game then polls those through getters such as
 * getPendingGive, getValidated, hasUserResponse and takeUserResponse. Writes are fire and forget,
 * and database paths are assembled at run time from the keyPart fields. Account details are cached
 * in public fields by loadAccount and cleared by signOut.
 */
package com.ixdero.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ValueEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class GameCloudManager {
    /**
     * Appended last to the user-record path in fetchUser, writeUser and deleteUser, together with
     * userKeyVersion; changing either points those calls at a different node.
     */
    public String userKeySuffix = "11";
    /**
     * Static, so every instance shares the context and activity last taken from ActivityHolder by
     * the constructor or init.
     */
    private static Context appContext;
    private static Activity currentActivity;

    private FirebaseApp firebaseApp = null;

    /**
     * Set only inside init's UI-thread task; recordInstall, recordPurchase and isReady treat null
     * as not yet initialised, while the give, validated and user methods call
     * FirebaseDatabase.getInstance directly instead.
     */
    FirebaseDatabase database = null;
    private FirebaseAnalytics analytics = null;
    private FirebaseRemoteConfig remoteConfig = null;

    public String userKeyVersion = "23";
    /**
     * Once recordInstall gets past its null check this stays true for the life of the instance, so
     * a second call never counts the install again.
     */
    private boolean installRecorded = false;

    /**
     * Fragments concatenated into the database path names; a change to any one of them alters
     * every path that uses it.
     */
    public String keyPartH = "S";
    public String keyPartI = "h";
    public String keyPartJ = "v";
    public String keyPartK = "a";
    public String keyPartL = "l";
    public String keyPartM = "e";
    public String keyPartN = "In";
    public String keyPartO = "I";
    public String keyPartP = "33";
    public String keyPartQ = "s";
    public String keyPartR = "AP";
    public String keyPartS = "ur";
    public String keyPartT = "chase";
    public String keyPartU = "s";
    public String keyPartV = "ll";
    public String keyPartW = "es";
    public String keyPartX = "rs";
    public String keyPartY = "Lo";
    public String keyPartZ = "g";
    public String keyPartAa = "a";
    public String keyPartBb = "go";
    public String keyPartCc = "dotp";
    public String keyPartDd = "U";
    public String keyPartEe = "se";
    public String keyPartFf = "G";
    public String keyPartGg = "i";
    public String keyPartHh = "t";
    public String keyPartIi = "sa";
    public String keyPartJj = "r";
    public String keyPartKk = "e";

    /**
     * Checked by logEvent, where any non-zero value suppresses all analytics events.
     */
    private int eventState = 0;
    private Map localCache = new HashMap();
    /**
     * Maps a user id to the string fetched by fetchUser or to an error marker, until
     * takeUserResponse removes it.
     */
    private Map userResponses = new HashMap();
    /**
     * Holds the last value read by requestGive; writeGive resets it to empty.
     */
    private String pendingGive = "";
    /**
     * Keyed by the email as passed in, with dots intact, even though the database key uses dashes.
     */
    private Map validatedCache = new HashMap();

    /**
     * Toasts must be shown on the main thread, so the call is posted there with runOnUiThread;
     * currentActivity must already be set.
     */
    private void showToast(String s) {
        currentActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        Toast.makeText(GameCloudManager.currentActivity, s, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }
    /**
     * Takes the current activity from ActivityHolder, so that holder must already have one or the
     * next line fails on null.
     */
    public GameCloudManager()
    {
        currentActivity = ActivityHolder.getInstance().getActivity();
        appContext = currentActivity.getApplicationContext();
    }


    /**
     * Has no body, so every log call in this class produces no output.
     */
    public static void log(String message)
    {
    }

    public String accountId = "";
    public String displayName = "";
    public String givenName = "";
    public String familyName = "";
    public String email = "";
    public String photoUrl = "";
    public String idToken = "";
    private GoogleSignInClient signInClient;

    /**
     * Starts an asynchronous read of child id under the give path and returns at once. pendingGive
     * changes only when the callback later finds a value, so polling getPendingGive right after
     * this still returns the old value.
     */
    public void requestGive(String id)
    {

        log("Request_Give - "+id);

        FirebaseDatabase.getInstance()
                .getReference(
                        keyPartFf + keyPartGg + keyPartJ + keyPartM)
                .child(id)
                .addListenerForSingleValueEvent(new ValueEventListener(){
            @Override
            public void onCancelled(DatabaseError error) {
            }
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node leaves pendingGive unchanged rather than clearing it. A value
                // that is not a string sets it to empty, because getValue throws and reason keeps
                // its initial empty value.
                if (snapshot.exists()) {
                    String reason = "";
                    try {
                        reason = snapshot.getValue(String.class);
                    } catch (DatabaseException ex) {
                    }
                    pendingGive = reason;
                }
            }

        });

    }

    public String getPendingGive()
    {
        return pendingGive;
    }

    /**
     * Writes token at the same node requestGive reads, and clears pendingGive immediately without
     * waiting for the write to complete.
     */
    public void writeGive(String id, String token)
    {
        FirebaseDatabase.getInstance()
                .getReference(
                        keyPartFf + keyPartGg + keyPartJ + keyPartM)
                .child(id)
                .setValue(token).addOnCompleteListener(
                new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                        }
                        }
        );
        pendingGive = "";

    }

    public void requestValidated(String id, String email)
    {

        // Firebase keys may not contain dots, so each dot becomes a dash, e.g. first.last becomes
        // first-last.
        String keyEmail = email.replace(".", "-");
        FirebaseDatabase.getInstance()
                .getReference(
                        keyPartBb + keyPartCc + keyPartS + keyPartT + keyPartU)
                .child(id).child(keyEmail).child("is_validated")
                .addListenerForSingleValueEvent(new ValueEventListener(){
            @Override
            public void onCancelled(DatabaseError error) {
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Only an existing is_validated value is cached, under the original email; a
                // missing node leaves any earlier cached value in place.
                if (snapshot.exists()) {
                    String reason = (String)snapshot.getValue(String.class);
                    validatedCache.put(email, reason);
                }

            }

        });

    }

    /**
     * Returns an empty string both when no read has completed yet and when the node was absent, so
     * callers cannot tell those cases apart.
     */
    public String getValidated(String email){
        String result = (String)validatedCache.get(email);
        if (result != null)
            return result;
        else
            return "";
    }
    /**
     * setValue replaces everything under the email node with the PurchaseInfo2 built from state,
     * email and notes, including any is_validated child previously written by markTaken.
     */
    public void writeValidated(String id, String email, String state, String notes)
    {
        String keyEmail = email.replace(".", "-");
        PurchaseInfo2 info = new PurchaseInfo2(state, email, notes);

        FirebaseDatabase.getInstance()
                .getReference(
                        keyPartBb + keyPartCc + keyPartS + keyPartT + keyPartU)
                .child(id)
                .child(keyEmail)
                .setValue(info).addOnCompleteListener(
                new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                    }
                }
        );

    }
    /**
     * Writes the literal TAKEN into is_validated, the same child requestValidated reads, so a
     * later requestValidated caches TAKEN for that email.
     */
    public void markTaken(String id, String email)
    {
        String keyEmail = email.replace(".", "-");
        FirebaseDatabase.getInstance()
                .getReference(
                        keyPartBb + keyPartCc + keyPartS + keyPartT + keyPartU)
                .child(id)
                .child(keyEmail)
                .child("is_validated")
                .setValue("TAKEN").addOnCompleteListener(
                new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                    }
                }
        );
    }

    /**
     * Read-once: a found response is removed, so a second call for the same id returns an empty
     * string until fetchUser stores a new one.
     */
    public String takeUserResponse(String id)
    {
        String result = (String) userResponses.get(id);
        if (result != null) {
            userResponses.remove(id);
            return result;
        }
        else
        {
            return "";
        }
    }
    /**
     * Needs init to have finished, since it returns while database is still null. The flag is set
     * before the asynchronous work, so even a failed read or write blocks any retry from this
     * instance.
     */
    public void recordInstall()
    {
        if (database == null)
            return;
        if (installRecorded)
            return;
        installRecorded = true;

        currentActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        log("newInstall");

                        // The date key is formatted in GMT+8, so for example 20:00 UTC already
                        // counts under the following date.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                        String currentDate = dateFormat.format(new Date());

                        database.getReference(
                                keyPartN + keyPartQ +
                                        keyPartHh + keyPartK +
                                        keyPartV).child(currentDate).addListenerForSingleValueEvent(new ValueEventListener(){
                            @Override
                            public void onCancelled(DatabaseError error) {
                            }
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                // An existing count is read as a Long and written back plus one,
                                // e.g. 41 becomes 42; a date with no entry starts at 1.
                                if (snapshot.exists()) {

                                    Long installCount = snapshot.getValue(Long.class) + 1L;

                                    database.getReference(
                                            keyPartN + keyPartQ +
                                                    keyPartHh + keyPartK +
                                                    keyPartV).child(currentDate).setValue(installCount)
                                            .addOnCompleteListener(
                                                    new OnCompleteListener() {
                                                        @Override
                                                        public void onComplete(Task task) {
                                                        }
                                                    }
                                            );
                                }
                                else{
                                    database.getReference(
                                            keyPartN + keyPartQ +
                                                    keyPartHh + keyPartK +
                                                    keyPartV).child(currentDate).setValue(1)
                                            .addOnCompleteListener(
                                                    new OnCompleteListener() {
                                                        @Override
                                                        public void onComplete(Task task) {
                                                        }
                                                    }
                                            );
                                }
                            }

                        });

                    }
                }
        );
    }


    public void recordPurchase(float amount){

        // Like recordInstall, does nothing before init has set database, but it has no once-only
        // flag, so every call adds its amount.
        if (database == null)
            return;
        currentActivity.runOnUiThread(
                new Runnable() {
            public void run() {
                log("recordPurchased");

                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                String currentDate = dateFormat.format(new Date());

                database.getReference(
                        keyPartO + keyPartR +
                                keyPartIi + keyPartL +
                                keyPartW).child(currentDate).addListenerForSingleValueEvent(new ValueEventListener(){
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            float purchaseTotal = 0.0f;
                            // Firebase returns whole numbers as Long and fractional ones as
                            // Double, so both are converted to float; any other stored type counts
                            // as 0. Example: a stored 3 plus 1.99 writes 4.99.
                            Object storedTotal = snapshot.getValue();
                            if (storedTotal instanceof Long) {
                                purchaseTotal = ((Long) storedTotal).floatValue();
                            } else if (storedTotal instanceof Double) {
                                purchaseTotal = ((Double) storedTotal).floatValue();
                            } else if (storedTotal instanceof Float) {
                                purchaseTotal = (Float) storedTotal;
                            }
                            purchaseTotal += amount;

                            database.getReference(
                                    keyPartO + keyPartR +
                                            keyPartIi + keyPartL +
                                            keyPartW).child(currentDate).setValue(purchaseTotal)
                                    .addOnCompleteListener(
                                            new OnCompleteListener() {
                                                @Override
                                                public void onComplete(Task task) {
                                                }
                                            }
                                    );
                        }
                        else{
                            // The first purchase recorded for a date stores the amount itself.
                            database.getReference(
                                    keyPartO + keyPartR +
                                            keyPartIi + keyPartL +
                                            keyPartW).child(currentDate).setValue(amount)
                                    .addOnCompleteListener(
                                            new OnCompleteListener() {
                                                @Override
                                                public void onComplete(Task task) {
                                                }
                                            }
                                    );
                        }
                    }

                });
            }
        });
    }

    /**
     * Results appear in userResponses only when the callback runs, so poll hasUserResponse and
     * then takeUserResponse rather than reading right away.
     */
    public void fetchUser(String id){

        log("requestUser - "+id);

        // The path is the fragment prefix, a dash, keyPartP, then userKeyVersion and
        // userKeySuffix, in that order.
        FirebaseDatabase.getInstance()
                .getReference(
                        keyPartY + keyPartZ +
                                keyPartDd + keyPartEe +
                                keyPartX + "-" + keyPartP + userKeyVersion + userKeySuffix)
                .child(id)
                .addListenerForSingleValueEvent(new ValueEventListener(){
            @Override
            public void onCancelled(DatabaseError error) {
            }
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // This marker survives only when the stored value cannot be read as a string,
                    // because getValue then throws and the assignment is skipped.
                    String reason = "ERROR-NOT-A-STRING";

                    try {
                        reason = snapshot.getValue(String.class);
                    } catch (DatabaseException ex) {
                    }

                    userResponses.put(id, reason);
                }
                else{
                    // A missing record is reported through a marker string, so hasUserResponse
                    // still turns true when no record exists.
                    userResponses.put(id, "ERROR-DATA-NOT-EXIST");
                }


            }

        });
    }

    /**
     * Writes token at the same node fetchUser reads; it does not touch userResponses, so a
     * previously fetched response stays as it was.
     */
    public void writeUser(String id,String token) {
        FirebaseDatabase.getInstance()
                .getReference(
                        keyPartY + keyPartZ + keyPartDd + keyPartEe + keyPartX + "-" + keyPartP + userKeyVersion + userKeySuffix)
                .child(id)
                .setValue(token).addOnCompleteListener(
                new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                    }
                }
        );


        log("writeUser - "+id);
    }

    /**
     * removeValue deletes the node and everything under it, so a later fetchUser for this id
     * yields ERROR-DATA-NOT-EXIST.
     */
    public void deleteUser(String id) {
        FirebaseDatabase.getInstance()
                .getReference(
                        keyPartY + keyPartZ + keyPartDd + keyPartEe + keyPartX + "-" + keyPartP + userKeyVersion + userKeySuffix)
                .child(id)
                .removeValue();
        log("deleteUser - " + id);
    }


    /**
     * Must run before the database-dependent methods. Everything is created inside a UI-thread
     * task, so fields such as database stay null until that task runs, which is what isReady
     * reports.
     */
    public void init()
    {
        currentActivity = ActivityHolder.getInstance().getActivity();
        appContext = currentActivity.getApplicationContext();
        currentActivity.runOnUiThread (
            new Runnable() {
                public void run() {
                    firebaseApp = FirebaseApp.initializeApp(currentActivity);
                    database = FirebaseDatabase.getInstance();
                    log("Init FirebaseDatabase");

                    analytics = FirebaseAnalytics.getInstance(currentActivity);
                    log("Init FirebaseAnalytics");

                    remoteConfig = FirebaseRemoteConfig.getInstance();
                    // Fetches are throttled to once per 3600 seconds, one hour; within that window
                    // the cached values are activated instead.
                    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build();
                    remoteConfig.setConfigSettingsAsync(configSettings);
                    // fetchAndActivate completes later, so getRemoteConfig may return defaults
                    // until it succeeds.
                    remoteConfig.fetchAndActivate().addOnCompleteListener(currentActivity, new OnCompleteListener() {
                        public void onComplete(Task task) {
                            if (task.isSuccessful()) {
                                log("Init FirebaseRemoteConfig");
                            }
                        }
                    });
                    log("Init FirebaseSignIn");

                    // Requests the account id, email and basic profile, which loadAccount later
                    // copies into the public fields.
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestId()
                        .requestEmail()
                        .requestProfile()
                        .build();
                    signInClient = GoogleSignIn.getClient(currentActivity, gso);
                }
            }
        );
    }

    public boolean hasUserResponse(String id )
    {
        String result = (String) userResponses.get(id);
        return (result != null);
    }

    /**
     * Becomes true only after init's UI-thread task has assigned database, not as soon as init
     * returns.
     */
    public boolean isReady()
    {
        return database != null;
    }

    /**
     * Returns an empty string before init has created remoteConfig.
     */
    public String getRemoteConfig(String s)
    {
        if (remoteConfig!=null){
            return remoteConfig.getString(s);
        }
        else {
            return "";
        }
    }
    /**
     * Silently drops the event while analytics is still null, that is before init has run. The
     * same name fills the item id, item name and content type parameters.
     */
    public void logEvent(String eventName)
    {
        if (eventState != 0)
            return;

        if (analytics==null)
            return;

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventName);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, eventName);
        analytics.logEvent(eventName, bundle);

        log("newEvent - "+eventName);

    }


    public void signIn(){
        // A cached signed-in account short-circuits the flow, so the sign-in screen opens only
        // when none exists. Its result comes back to the activity's onActivityResult with request
        // code 9001.
        if (!loadAccount())
        {
            if (signInClient != null) {
                Intent signInIntent = signInClient.getSignInIntent();
                currentActivity.startActivityForResult(signInIntent, 9001);
                showToast("Signing in");
            }
        }
    }
    /**
     * Clears the cached fields only when an account is present and init has created signInClient;
     * otherwise the call does nothing.
     */
    public void signOut(){
        if (loadAccount())
        {
            if (signInClient != null) {

                signInClient.signOut();
                // Resetting accountId to empty is what lets loadAccount copy a new account's
                // details after the next sign-in.
                accountId = "";
                displayName = "";
                givenName = "";
                familyName = "";
                email = "";
                photoUrl = "";
                idToken = "";

                showToast("Signing out");
                log("Signout");
            }
        }
    }


    /**
     * Reports whether any account is signed in. Its details are copied into the public fields only
     * while accountId is empty, so later calls keep the first account's values.
     */
    public boolean loadAccount()
    {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(currentActivity);
        if (account != null) {
            if (accountId=="") { //Only store once at the start

                displayName = account.getDisplayName();
                givenName = account.getGivenName();
                familyName = account.getFamilyName();
                email = account.getEmail();
                Uri uriPhotoUrl = account.getPhotoUrl();
                // A missing photo leaves photoUrl unchanged, which is empty after a fresh start or
                // signOut.
                if (uriPhotoUrl!=null)
                    photoUrl = uriPhotoUrl.toString();
                accountId = account.getId();
                idToken = account.getIdToken();
            }
            return true;
        }
        return false;
    }

    public String getEmail(){
        return email;
    }
}
