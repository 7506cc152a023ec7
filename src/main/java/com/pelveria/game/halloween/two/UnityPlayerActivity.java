/*
 * Hosts the Unity player inside an Android activity and exposes static entry points that the game
 * calls for billing, remote config, home content, gift codes, social login, analytics and device
 * features. onCreate stores the live instance in sPlayerActivity and onDestroy clears it, and many
 * static methods dereference it directly, so they only work while an activity exists. Network work
 * runs on BackgroundTask and returns its result either by caching it in a field such as
 * mConfigString or by UnitySendMessage to a named game object. notifyBillingManagerReady fills
 * skuDetailsMap, which purchase and the price getters then read. onCreate shows a splash overlay
 * with a progress bar, and it is hidden either by the game or by a 10-second fallback.
 */
package com.pelveria.game.halloween.two;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.billingclient.api.k_2;
import com.android.billingclient.api.m;
import com.facebook.FacebookException;
import com.facebook.login.widget.LoginButton;
import com.pelveria.game.halloween.two.adbridge.LevelBridge;
import com.pelveria.game.halloween.two.analytics.AnalyticsHelper;
import com.pelveria.game.halloween.two.analytics.FirebaseAnalyticsHelper;
import com.pelveria.game.halloween.two.config.RemoteConfigHelper;
import com.pelveria.game.halloween.two.notification.UserNotificationManager;
import com.pelveria.game.halloween.two.util.Utility;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle, key, touch and motion callbacks all forward to mUnityPlayer, so it must be created in
 * onCreate before any of them can run.
 */
public class UnityPlayerActivity extends BaseActivity implements com.pelveria.game.halloween.two.d.c.b {
    public static final String EXTRA_FROM_GAME_MODE = "GAME_MODE";
    public static final String EXTRA_FROM_NTF = "from_notification";
    public static final String EXTRA_NOTIFICATION_CATEGORY = "NOTIFICATION_CATEGORY";
    /**
     * Set in onCreate and cleared at the start of onDestroy. runSafelyOnUiThread drops work while
     * it is null, but several static methods dereference it without checking.
     */
    public static UnityPlayerActivity sPlayerActivity = null;
    public static boolean mIsFromNtf = false;
    /**
     * Written by handleIntent only when the launch came from a notification. A plain launch, and
     * onDestroy, leave the previous category in place.
     */
    public static int mNtfId = 0;
    /**
     * Only notifyBillingManagerReady sets this. Until then, purchase refuses every request.
     */
    private boolean mBillingManagerIsReady;
    public static boolean mIsRunning = false;
    /**
     * True only when buyCredits received the exact string "1".
     */
    public static boolean sVerifyEnabled = false;

    private com.pelveria.game.halloween.two.d.c.a mBillingManager;
    private boolean mHasSubscription;
    private b mBillingUpdater;

    /**
     * Keyed by each detail's b() value and null until the first non-empty query result arrives.
     */
    private HashMap<String, k_2> skuDetailsMap;
    /**
     * Set to true from a positive stored pack count in onCreate, or by onPurchaseSuccess. The
     * shown code never sets it back to false.
     */
    private boolean mIsRemoveAdsUnlocked;
    private static final int MSG_VERIFY_IAP_TIMEOUT = 1;
    /**
     * Delay in milliseconds before a pending verifyIap is reported through the listener's a() with
     * the sku id.
     */
    private static final int REQ_VERIFY_IAP_TIMEOUT = 5000;
    /**
     * Holds the listener of the verifyIap call in progress, so the timeout handler can reach it.
     */
    private b.b_2 mVerifyListener;
    protected UnityPlayer mUnityPlayer;
    private RelativeLayout spView = null;
    private ProgressBar progressbar = null;
    /**
     * The timeout message carries the sku id in msg.obj. Returning false lets normal Handler
     * processing continue.
     */
    private Handler mVerifyHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The timeout fires only if verifyIap's result has not already removed the message. It
            // is also skipped if the listener was cleared.
            if (msg.what == MSG_VERIFY_IAP_TIMEOUT && mVerifyListener != null) {
                mVerifyListener.a((String) msg.obj);
            }
            return false;
        }
    });
    private RelativeLayout mLayout;
    /**
     * The fallback splash-hide timer. Both fields are nulled after cancellation, so onHideSplash
     * and onDestroy never cancel the same runnable twice.
     */
    private Handler delayHandler = null;
    private Runnable delayRunnable = null;
    /**
     * The random stopping point, from 50 to 79, of the intro progress animation. The hide
     * animation resumes from this value.
     */
    private int firstPoint;
    private MediaPlayer mPlayer;
    private View hiddenView;
    private com.facebook.CallbackManager callbackManager;
    public com.facebook.appevents.AppEventsLogger mEventLogger;
    private LoginButton loginButton;

    /**
     * Starts from the device clock in seconds when the class loads. syncTimestamp later overwrites
     * it with the fetched value.
     */
    public static long serverTimestampInSec = System.currentTimeMillis() / 1000L;

    /**
     * Guards against starting a second config fetch while one is in flight. getGips clears it when
     * its result arrives.
     */
    private boolean mLoadingConfig = false;
    public String mConfigString = null;
    private boolean mLoadingHomeConfig = false;
    private String mHomeConfig = null;

    public interface FbInfoCallback {
        void onInfoLoaded();
        void onInfoFailed();
    }

    /**
     * Passed to the login helper on success. Both callbacks do nothing here.
     */
    private FbInfoCallback gotFbInfoCallback = new FbInfoCallback() {
        @Override
        public void onInfoLoaded() {

        }

        @Override
        public void onInfoFailed() {

        }
    };

    /**
     * Hex-decodes the input, builds a string from the bytes with the platform default charset,
     * then shifts it by -15. Any exception prints a trace and yields an empty string.
     */
    public static String EUD(String content) {
        String encoded = "";
        try {
            byte[] hex = e.a.d.b.HexDecoder.decode(content);
            encoded = new String(hex);
            encoded = e.a.d.b.CharShift.shift(encoded, -15);
        } catch (Exception e) {
            e.printStackTrace();
            encoded = "";
        }
        return encoded;
    }

    /**
     * Applies the steps in the other order from EUD: it hex-encodes the content first and then
     * shifts the encoded text by +15.
     */
    public static String EUDD(String content) {
        return e.a.d.b.CharShift.shift(e.a.d.f.HexEncoder.encode(content), 15);
    }

    /**
     * A null or empty list returns before the map is created. A detail whose b() matches an
     * existing key replaces the earlier entry.
     */
    private void addSkuDetails(List<k_2> skuDetails) {
        if (skuDetails == null || skuDetails.size() <= 0) {
            return;
        }
        if (skuDetailsMap == null) {
            skuDetailsMap = new HashMap<>();
        }
        for (k_2 detail : skuDetails) {
            skuDetailsMap.put(detail.b(), detail);
        }
    }

    /**
     * Defaults to sending "1", so verification is enabled for purchases started this way.
     */
    public static void buyCredits(final String sku) {
        buyCredits(sku, "1");
    }

    public static void buyCredits(final String sku, String availableForVerify) {
        // Any other value, including null or "true", disables verification for the next purchase.
        sVerifyEnabled = "1".equals(availableForVerify);
        // The purchase must run on the UI thread. If no activity exists, the request is silently
        // dropped.
        runSafelyOnUiThread(new Runnable() {
            @Override
            public void run() {
                sPlayerActivity.purchase(sku, "inapp");
            }
        });
    }

    /**
     * Exceptions thrown by the action are printed and swallowed, so a failing call from the game
     * cannot crash the activity.
     */
    protected static void runSafelyOnUiThread(Runnable action) {
        if (sPlayerActivity == null) {
            return;
        }
        sPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    action.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void checkLevelData() {
        String token = e.a.d.f.AppInfo.getLoginToken(MyApplication.a_4.getApplicationContext());
        // Runs only when a login token exists and is not the literal text "null" in any case.
        // queryUserTag itself does nothing here.
        if (!TextUtils.isEmpty(token) && !"null".equalsIgnoreCase(token)) {
            queryUserTag(true);
            LevelBridge.reqLevelCf();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent start the activity from a non-activity context.
     * handleIntent reads back the notification flag and category extras.
     */
    public static Intent createIntentFromNtf(Context context, int category, int gameMode) {
        Intent intent = new Intent(context, UnityPlayerActivity.class);
        intent.putExtra(EXTRA_FROM_NTF, true);
        intent.putExtra(EXTRA_NOTIFICATION_CATEGORY, category);
        intent.putExtra(EXTRA_FROM_GAME_MODE, gameMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static String getAndroidUuid() {
        String uuid = e.a.d.f.AppInfo.getAndroidId(UnityPlayerActivity.sPlayerActivity);
        // An empty or null id becomes the text "null", so the game always receives a non-null
        // string.
        return TextUtils.isEmpty(uuid) ? "null" : uuid;
    }

    /**
     * Two modes are chosen by arg. "false" in any case may block on a synchronous network post
     * when nothing is cached. Any other value starts an async refresh and returns the current
     * cache, which is null on the first call. args must hold at least ten entries, and arg must
     * not be null.
     */
    public static String getConfigString(final String arg, final String[] args) {
        if (sPlayerActivity == null) {
            return null;
        }
        if ("false".equalsIgnoreCase(arg.toLowerCase())) {
            if (sPlayerActivity.mConfigString == null) {
                // Starts the async fetch once, then falls through to the synchronous attempt so
                // this call can still return something.
                if (!sPlayerActivity.mLoadingConfig) {
                    sPlayerActivity.mLoadingConfig = true;
                    runSafelyOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sPlayerActivity.getGips(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9]);
                        }
                    });
                }
            }
            // The synchronous post runs on the calling thread. An empty cached string counts as
            // missing and triggers the same refetch as null.
            if (TextUtils.isEmpty(sPlayerActivity.mConfigString)) {
                com.pelveria.game.halloween.two.e.Response response = new com.pelveria.game.halloween.two.service.ConfigService(sPlayerActivity).post("");
                if (response != null) {
                    try {
                        // optJSONObject returns null when "config" is absent, so the cache is left
                        // untouched in that case.
                        JSONObject json = new JSONObject(response.getBody()).optJSONObject("config");
                        if (json != null) {
                            sPlayerActivity.mConfigString = json.toString();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return sPlayerActivity.mConfigString;
        }
        // Unlike the "false" branch, this path starts a new fetch even when a config is already
        // cached, as long as none is in flight.
        if (sPlayerActivity.mLoadingConfig) {
            return sPlayerActivity.mConfigString;
        }
        sPlayerActivity.mLoadingConfig = true;
        runSafelyOnUiThread(new Runnable() {
            @Override
            public void run() {
                sPlayerActivity.getGips(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9]);
            }
        });
        return sPlayerActivity.mConfigString;
    }

    public static String getDataFilesDir() {
        return sPlayerActivity.getFilesDir().getAbsolutePath();
    }

    /**
     * Posts the ten values as form fields under short keys. The cache is replaced only by a
     * response that parses, has result 1, and contains both "expired" and "config".
     */
    private void getGips(final String upg, final String lvl, final String dad, final String adf, final String adi, final String acp, final String ack, final String pmt, final String pct, final String lpl) {
        mLoadingConfig = true;
        new e.a.d.f.BackgroundTask<Void, Void, com.pelveria.game.halloween.two.e.Response>() {
            @Override
            protected com.pelveria.game.halloween.two.e.Response runInBackground(Void... params) {
                // Runs off the main thread, and returns null or a response whose body onResult
                // parses.
                return new com.pelveria.game.halloween.two.service.ConfigService(UnityPlayerActivity.this)
                        .postForm("upg", upg, "lvl", lvl, "dad", dad, "adf", adf, "adi", adi, "acp", acp, "ack", ack, "pmt", pmt, "pct", pct, "lpl", lpl);
            }

            @Override
            protected void onResult(com.pelveria.game.halloween.two.e.Response response) {
                // Cleared before the result is checked, so a failed fetch allows getConfigString
                // to retry.
                mLoadingConfig = false;
                super.onResult(response);
                if (response != null) {
                    try {
                        if (!TextUtils.isEmpty(response.getBody())) {
                            JSONObject json = new JSONObject(response.getBody());
                            // Any other result code keeps the previously cached config.
                            if (json.getInt("result") == 1) {
                                // The value is discarded, but getLong throws when the key is
                                // missing or not numeric. In that case the JSONException path
                                // skips the cache update.
                                json.getLong("expired");
                                json = json.getJSONObject("config");
                                mConfigString = json.toString();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Returns null while the content is loading. The loaded content reaches the game through the
     * OnHomeConfigRefresh message rather than as a return value. Assumes sPlayerActivity is
     * non-null.
     */
    public static String getHomeConfig() {
        if (sPlayerActivity.mHomeConfig != null) {
            return sPlayerActivity.mHomeConfig;
        } else if (!sPlayerActivity.mLoadingHomeConfig) {
            sPlayerActivity.mLoadingHomeConfig = true;
            runSafelyOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sPlayerActivity.getHomeContent();
                }
            });
        }
        return null;
    }

    /**
     * Fetches home content in the background and sends its "data" object to BridgeChecker. The
     * loading flag is cleared first, so a failed fetch can be retried.
     */
    private void getHomeContent() {
        mLoadingHomeConfig = true;
        new e.a.d.f.BackgroundTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject runInBackground(Void... params) {
                return new com.pelveria.game.halloween.two.service.HomeService(UnityPlayerActivity.this).fetch();
            }

            @Override
            protected void onResult(JSONObject data) {
                mLoadingHomeConfig = false;
                super.onResult(data);
                if (data != null) {
                    try {
                        // getJSONObject throws when "data" is missing, so no message is sent in
                        // that case.
                        data = data.getJSONObject("data");
                        if (data != null) {
                            UnityPlayer.UnitySendMessage("GameMaster(Clone)/BridgeChecker", "OnHomeConfigRefresh", data.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public static boolean getRemoveAdsUnlocked() {
        return sPlayerActivity.mIsRemoveAdsUnlocked;
    }

    /**
     * Falls back to 160.0 when no activity exists to measure the display.
     */
    private static float getScreenDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        if (sPlayerActivity != null) {
            sPlayerActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return metrics.density;
        } else {
            return 160.0F;
        }
    }

    /**
     * Returns null when the map has not been filled yet or has no entry for this sku.
     */
    public static k_2 getSkuDetails(String sku) {
        Map<String, k_2> skuDetailsMap = sPlayerActivity.skuDetailsMap;
        if (skuDetailsMap != null && skuDetailsMap.get(sku) != null) {
            return skuDetailsMap.get(sku);
        }
        return null;
    }

    /**
     * Returns the stored detail's a() value, or null when the map is absent or has no entry for
     * the sku.
     */
    public static String getSkuPrice(String sku) {
        Map<String, k_2> skuDetailsMap = sPlayerActivity.skuDetailsMap;
        if (skuDetailsMap != null && skuDetailsMap.containsKey(sku) && skuDetailsMap.get(sku) != null) {
            return skuDetailsMap.get(sku).a();
        }
        return null;
    }

    /**
     * Filled by onEventMainThread when a referrer keyword arrives, and returns an empty string
     * until then.
     */
    public static String getUserKeyword() {
        return MyApplication.a_4.b().getString("SP_FIRST_LAUNCHER_KEYWORD", "");
    }

    public static String getVersionName() {
        return Utility.getAppVersionName(sPlayerActivity);
    }

    private void handleIntent(Intent intent, boolean isOnNewIntent) {
        // Reset on every intent, so a plain relaunch sets it to false. A missing category extra
        // defaults to 0.
        mIsFromNtf = intent.getBooleanExtra(EXTRA_FROM_NTF, false);
        if (mIsFromNtf) {
            int category = intent.getIntExtra(EXTRA_NOTIFICATION_CATEGORY, 0);
            mNtfId = category;
            UserNotificationManager.launchFromNotification(category);
            AnalyticsHelper.sendRealTimeEvents("ws_ntf", String.valueOf(category), "click");
        }
    }

    public static void hideAndroidSplash() {
        if (sPlayerActivity != null) {
            sPlayerActivity.onHideSplash();
        }
    }

    /**
     * Each call builds a new callback manager and login button binding, then clicks the button.
     * onActivityResult forwards only to the newest manager.
     */
    public static void loginFacebook() {
        runSafelyOnUiThread(new Runnable() {
            @Override
            public void run() {
                sPlayerActivity.initFbLoginBtn(sPlayerActivity.hiddenView);
            }
        });
    }

    private void initFbLoginBtn(View hiddenView) {
        callbackManager = com.facebook.CallbackManager.Factory.create();
        loginButton = findViewById(R.id.login_button);

        // Requests only the friends list and public profile permissions.
        loginButton.setReadPermissions(Arrays.asList("user_friends", "public_profile"));

        loginButton.registerCallback(callbackManager, new com.facebook.FacebookCallback<com.facebook.login.LoginResult>() {
            @Override
            public void onSuccess(com.facebook.login.LoginResult loginResult) {
                if (loginButton != null) {
                    // Success stores both the user id and the access token through the helper.
                    // Cancel passes true to showLoginFailed and an error passes false, so the
                    // helper can tell the two apart.
                    com.pelveria.game.halloween.two.util.FacebookLoginHelper.saveUserId(UnityPlayerActivity.this, loginResult.getAccessToken(), loginButton, gotFbInfoCallback);
                    com.pelveria.game.halloween.two.util.FacebookLoginHelper.saveLoginToken(UnityPlayerActivity.this, loginResult.getAccessToken());
                } else {
                    com.pelveria.game.halloween.two.util.FacebookLoginHelper.showLoginFailed(UnityPlayerActivity.this, loginButton, false);
                }
            }

            @Override
            public void onCancel() {
                com.pelveria.game.halloween.two.util.FacebookLoginHelper.showLoginFailed(UnityPlayerActivity.this, loginButton, true);
            }

            @Override
            public void onError(FacebookException exception) {
                exception.printStackTrace();
                com.pelveria.game.halloween.two.util.FacebookLoginHelper.showLoginFailed(UnityPlayerActivity.this, loginButton, false);
            }
        });
        // Clicking programmatically starts the login flow at once. Its result comes back through
        // onActivityResult and the callbackManager.
        loginButton.performClick();
    }

    public static boolean isFromDailyChallengeNotify() {
        // Compares against the last stored notification category, which persists until another
        // notification launch replaces it.
        return mNtfId == 9;
    }

    public static boolean isFromMissionNotify() {
        return mNtfId == 8 || mNtfId == 6 || mNtfId == 7;
    }

    public static boolean isNoAdsPriceSku(String sku) {
        return com.pelveria.game.halloween.two.d.a.e(sku);
    }

    public static boolean isUserBehaviorLogEnable() {
        return RemoteConfigHelper.isUserBehaviorLogEnable();
    }

    public static boolean isVungleFucOpen() {
        // True only when the cached config parses and has "vungle_ad" equal to 1. A missing key
        // reads as 0 through optInt, and a parse error returns false.
        if (UnityPlayerActivity.sPlayerActivity != null && !TextUtils.isEmpty(UnityPlayerActivity.sPlayerActivity.mConfigString)) {
            try {
                JSONObject json = new JSONObject(UnityPlayerActivity.sPlayerActivity.mConfigString);
                return json.optInt("vungle_ad") == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void logEvent(String event) {
        // Assumes sPlayerActivity and its logger exist, since neither is checked here.
        com.pelveria.game.halloween.two.util.AppEventsHelper.logEvent(sPlayerActivity.mEventLogger, event);
    }

    public static void logEvent(String event, String key, String values) {
        com.pelveria.game.halloween.two.util.AppEventsHelper.logEvent(sPlayerActivity.mEventLogger, event, key, values);
    }

    /**
     * Fires six pulses, because x is incremented before posting and the loop continues while x <=
     * 5. Worked through, the delays are 30, 60, 90, 120, 150 and 180 ms. new Handler() needs a
     * thread with a Looper.
     */
    public static void performHapticFeedback() {
        if (sPlayerActivity != null && sPlayerActivity.hiddenView != null) {
            int x = 0;
            do {
                x++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Re-checked at each pulse, because the activity may be destroyed
                            // between scheduling and running.
                            if (sPlayerActivity != null && sPlayerActivity.hiddenView != null) {
                                // The flags make the pulse fire even when haptics are turned off
                                // for the view or system-wide.
                                sPlayerActivity.hiddenView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 30 * x);
            } while (x <= 5);
        }
    }

    private void playSound() {
        // Plays the splash sound at 30% volume on both channels. stopSound releases it once the
        // splash is hidden.
        mPlayer = MediaPlayer.create(sPlayerActivity, R.raw.splash);
        mPlayer.setVolume(0.3f, 0.3f);
        mPlayer.start();
    }

    private void prepLayout() {
        if (mLayout == null) {
            mLayout = new RelativeLayout(this);
        } else {
            // Detaches an existing layout from its FrameLayout parent so it can be added again
            // without an already-has-a-parent error.
            FrameLayout parentLayout = (FrameLayout) mLayout.getParent();
            if (parentLayout != null) {
                parentLayout.removeView(mLayout);
            }
        }
        mLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Each failure path calls mBillingUpdater.i() and returns. For an sku that is missing from the
     * map, l() has already run before i().
     */
    private void purchase(String sku, String skuType) {
        if (!mBillingManagerIsReady) {
            mBillingUpdater.i();
            return;
        }
        mBillingUpdater.l();
        if (skuDetailsMap == null || !skuDetailsMap.containsKey(sku)) {
            mBillingUpdater.i();
            return;
        }
        k_2 detailsData = skuDetailsMap.get(sku);
        // Looks up the details by sku and hands them, with the sku type, to the manager's n().
        mBillingManager.n(detailsData, skuType);
    }

    public static void purchaseSuccess(String skuId) {
    }

    private void queryPurchases() {
        if (mBillingManager != null) {
            // Does nothing until the billing manager exists.
            mBillingManager.q();
        }
    }

    private void querySkuDetails() {
        if (mBillingManager == null) {
            return;
        }
        // Requests "inapp" details for the list from d.a.a(). The results are merged only when
        // result.a() returns 0.
        mBillingManager.r("inapp", com.pelveria.game.halloween.two.d.a.a(), new m() {
            @Override
            public void a(com.android.billingclient.api.f_2 result, List<k_2> list) {
                if (result.a() == 0) {
                    addSkuDetails(list);
                }
            }
        });
    }

    public static void queryUserTag(boolean verify) {
    }

    public static void rateUs() {
        // Hands the activity to RateHelper to open the store page.
        com.pelveria.game.halloween.two.util.RateHelper.openStorePage(sPlayerActivity);
    }

    public static void recordFirstWin() {

    }

    public static void sendFeedback() {
        String brand = Build.BRAND;
        // The subject is the formatted feedback title followed by "(BRAND
        // MODEL_RELEASE_VERSIONNAME_VERSIONCODE)". This joins brand and model with a space and the
        // remaining fields with underscores.
        Utility.sendEmailToOffical(sPlayerActivity, sPlayerActivity.getString(R.string.feedback_email_subject, e.a.d.f.AppInfo.getAppLabel(sPlayerActivity)) + "(" + brand + " " + Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + Utility.getAppVersionName(sPlayerActivity) + "_" + e.a.d.f.AppInfo.getVersionCode(sPlayerActivity) + ")");
    }

    public static void shareApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The share text resource is formatted with the app name and the package name, and sent
        // through a chooser titled "Share via".
        intent.putExtra(Intent.EXTRA_TEXT, sPlayerActivity.getResources().getString(R.string.share_app_text, sPlayerActivity.getString(R.string.app_name), sPlayerActivity.getPackageName()));
        intent.setType("text/plain");
        sPlayerActivity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void showToast(String msg) {
        if (sPlayerActivity != null) {
            // Toast needs a thread with a Looper, so callers off the main thread must post it
            // there.
            Toast.makeText(sPlayerActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Nulling the player after release makes a second call a no-op.
     */
    private void stopSound() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    public static void syncTimestamp() {
        // Stores the fetched value in serverTimestampInSec and forwards it to the game as decimal
        // text.
        new com.pelveria.game.halloween.two.f.TimeTask(sPlayerActivity, new com.pelveria.game.halloween.two.f.TimeTask.Listener() {
            @Override
            public void onTimestamp(long timestamp) {
                serverTimestampInSec = timestamp;
                UnityPlayer.UnitySendMessage("GameMaster(Clone)", "OnTimestampSynced", String.valueOf(timestamp));
            }
        }).start();
    }

    /**
     * A null response sends OnGiftCodeVerificationError with an empty message. Otherwise the whole
     * JSON object goes to OnGiftCodeVerificationCallback.
     */
    private void verifyCode(final String code) {
        new e.a.d.f.BackgroundTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject runInBackground(Void... params) {
                return new com.pelveria.game.halloween.two.service.GiftService(UnityPlayerActivity.this).verify(code);
            }

            @Override
            protected void onResult(JSONObject json) {
                super.onResult(json);
                String message = "";
                if (json != null) {
                    message = json.toString();
                    UnityPlayer.UnitySendMessage("GameMaster(Clone)/GiftMaster", "OnGiftCodeVerificationCallback", message);
                } else {
                    UnityPlayer.UnitySendMessage("GameMaster(Clone)/GiftMaster", "OnGiftCodeVerificationError", message);
                }
            }
        }.start();
    }

    public static void verifyGiftCode(String code) {
        // Assumes an activity exists, since sPlayerActivity is not checked.
        sPlayerActivity.verifyCode(code);
    }

    /**
     * ACTION_MULTIPLE events go straight to Unity. Other key events take normal dispatch, which
     * reaches onKeyDown and onKeyUp and from there Unity.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return this.mUnityPlayer.injectEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public com.pelveria.game.halloween.two.d.c.a getBillingManager() {
        return mBillingManager;
    }

    /**
     * Marks billing ready before querying, so purchase can proceed once the details callback has
     * filled skuDetailsMap.
     */
    @Override
    public void notifyBillingManagerReady() {
        mBillingManagerIsReady = true;
        querySkuDetails();
        queryPurchases();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manager is null until loginFacebook has run, and other activity results are simply
        // ignored.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unity must see configuration changes such as rotation to re-layout its surface.
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The window feature must be requested before any content is set, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Uses an opaque 32-bit surface format for the Unity view.
        this.getWindow().setFormat(PixelFormat.RGBX_8888);

        FirebaseAnalyticsHelper.getInstance(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Published before handleIntent and the UnityPlayer constructor, so static calls made
        // during setup find the instance.
        sPlayerActivity = this;
        handleIntent(getIntent(), false);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(R.layout.unity_activity);
        FrameLayout playerLayout = findViewById(R.id.unity_player_layout);
        playerLayout.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Runs after setContentView because onShowSplash looks up the splash and progress views by
        // id.
        onShowSplash();
        hiddenView = findViewById(R.id.hidden_text);
        // Any stored pack count above zero restores the ad-free state after a restart.
        if (MyApplication.a_4.b().getInt("iap_pack_count", 0) > 0) {
            mIsRemoveAdsUnlocked = true;
        }

        // The updater is created first because the billing manager takes it as a constructor
        // argument.
        mBillingUpdater = new b(this);
        mBillingManager = new com.pelveria.game.halloween.two.d.c.a(this, mBillingUpdater);

        mEventLogger = com.facebook.appevents.AppEventsLogger.newLogger(this);
        checkLevelData();

        int iapCount = MyApplication.a_4.b().getInt("iap_pack_count", 0);
        Bundle eventBundle = new Bundle();
        eventBundle.putString("totalCount", String.valueOf(iapCount));
        FirebaseAnalyticsHelper.getInstance(this);
        FirebaseAnalyticsHelper.sendEvent("login", eventBundle);

        // Remote config must be initialised before it is fetched.
        RemoteConfigHelper.init();
        RemoteConfigHelper.fetchConfig();
    }

    protected void onDestroy() {
        mIsFromNtf = false;
        // Cleared first, so static calls arriving during teardown hit the null guards instead of a
        // dying activity.
        sPlayerActivity = null;
        try {
            // A SecurityException from quit is swallowed so the remaining cleanup still runs.
            this.mUnityPlayer.quit();
        } catch (SecurityException exception) {
            // ignored
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mBillingManager != null) {
            mBillingManager.j();
            mBillingManager = null;
        }

        // Cancels the pending splash fallback so it cannot call onHideSplash after destruction.
        if (delayHandler != null) {
            delayHandler.removeCallbacks(delayRunnable);
            delayHandler = null;
            delayRunnable = null;
        }
        super.onDestroy();
        onHideSplash();
    }

    /**
     * EventBus delivers to onEventMainThread on the main thread. Null events and empty keywords
     * are ignored, and any other keyword is saved for getUserKeyword, logged to both analytics
     * helpers and sent to the game.
     */
    public void onEventMainThread(e.a.g.l.ReferrerEvent event) {
        if (event == null) {
            return;
        }
        String keyword = event.keyword;
        if (!TextUtils.isEmpty(keyword)) {
            MyApplication.a_4.b().edit()
                    .putString("SP_FIRST_LAUNCHER_KEYWORD", keyword).apply();

            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            FirebaseAnalyticsHelper.getInstance(sPlayerActivity);
            FirebaseAnalyticsHelper.sendEvent("UserKeyword", bundle, "keyword", keyword);
            AnalyticsHelper.sendEvents("UserKeyword", keyword, "");
            UnityPlayer.UnitySendMessage("GameMaster(Clone)/BridgeChecker", "OnReferKeyword", keyword);
        }
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    /**
     * Both splash views must be present, or the method returns. It cancels the fallback timer,
     * then animates from firstPoint to 140 over 800 ms while clamping the bar at 100. For example,
     * with firstPoint at 65, values from 65 to 99 move the bar and values from 100 to 140 hold it
     * full.
     */
    public void onHideSplash() {
        try {
            if (spView == null) {
                return;
            }
            if (progressbar == null) {
                return;
            }
            if (delayHandler != null && delayRunnable != null) {
                delayHandler.removeCallbacks(delayRunnable);
                delayHandler = null;
                delayRunnable = null;
            }
            // spView is cleared only when the animation ends. A second call during the animation
            // therefore starts another animator, and the null check below still hides the splash
            // and stops the sound only once.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {

                    ValueAnimator xValueAnimator = ValueAnimator.ofInt(firstPoint, 140).setDuration(800);
                    xValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int value = (int) valueAnimator.getAnimatedValue();
                            int x = value;
                            if (x > 100) {
                                x = 100;
                            }
                            progressbar.setProgress(x);
                            // the animation runs past 100 to keep the full bar visible before hiding
                            if (value >= 140) {
                                if (spView != null) {
                                    stopSound();
                                    spView.setVisibility(View.GONE);
                                    spView = null;
                                }
                            }
                        }
                    });
                    xValueAnimator.start();
                }
            });
        } catch (Exception e) {

        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    /**
     * Passes the low-memory signal on to Unity.
     */
    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the notification extras when an already running activity is relaunched.
        handleIntent(intent, true);
    }

    protected void onPause() {
        super.onPause();
        this.mUnityPlayer.pause();
        mIsRunning = false;
        // Records the pause time in milliseconds in the "<package>.v2.playerprefs" file. apply
        // writes it asynchronously.
        getSharedPreferences(getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE)
                .edit()
                .putLong("last_play_time", System.currentTimeMillis())
                .apply();
    }

    @Override
    public void onPurchaseSuccess(String skuId) {
        SharedPreferences prefs = MyApplication.a_4.b();
        // Adds the sku's d.a.b() value to the stored count. For example, if the stored count is 2
        // and d.a.b() returns 1, the new count is 3.
        int packsBought = com.pelveria.game.halloween.two.d.a.b(skuId) + prefs.getInt("iap_pack_count", 0);
        prefs.edit().putInt("iap_pack_count", packsBought).apply();

        // Skus in d.a.c() also set the ad-free flag and save "removed_ad" as true through g_2.d().
        if (com.pelveria.game.halloween.two.d.a.c().contains(skuId)) {
            mIsRemoveAdsUnlocked = true;
            com.pelveria.game.halloween.two.util.g_2.d(getApplicationContext(), "removed_ad", true);
        }
    }

    protected void onResume() {
        super.onResume();
        try {
            // Purchases are re-queried only when mBillingManager.l() returns 0. A
            // NullPointerException from that query is printed and skipped.
            if (mBillingManager != null && mBillingManager.l() == 0) {
                try {
                    mBillingManager.q();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // An IllegalArgumentException anywhere in this block is swallowed, and every step
            // after the one that threw is skipped.
            this.mUnityPlayer.resume();
            this.mIsRunning = true;
            queryUserTag(false);
        } catch (IllegalArgumentException e) {
        }
    }

    @SuppressLint("NewApi")
    public void onShowSplash() {
        // Returns while a splash is already showing, so repeated calls don't restart the animation
        // or the timers.
        if (spView != null) {
            return;
        }
        spView = UnityPlayerActivity.this.findViewById(R.id.splash);

        progressbar = UnityPlayerActivity.this.findViewById(R.id.progress_loading);

        Random rand = new Random();
        // nextInt(30) gives 0 to 29, so the bar stops between 50 and 79. For example, a draw of 12
        // stops it at 62.
        firstPoint = rand.nextInt(30) + 50;
        ValueAnimator xValueAnimator = ValueAnimator.ofInt(0, firstPoint).setDuration(1200);
        xValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        xValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int x = (int) valueAnimator.getAnimatedValue();
                progressbar.setProgress(x);
            }
        });
        xValueAnimator.start();

        // Starts the splash sound 100 ms after the progress animation begins.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playSound();
            }
        }, 100);

        // hide the splash automatically if the game never asks for it
        delayHandler = new Handler();
        // After 10 seconds this calls onHideSplash. That call returns early if the splash is
        // already gone.
        delayRunnable = new Runnable() {
            public void run() {
                try {
                    onHideSplash();
                } catch (Exception e) {
                }
            }
        };
        delayHandler.postDelayed(delayRunnable, 10000);
    }

    protected void onStart() {
        super.onStart();

        // Forwards start to Unity after the activity's own start.
        this.mUnityPlayer.start();
    }

    protected void onStop() {
        super.onStop();

        // Forwards stop to Unity after the activity's own stop.
        this.mUnityPlayer.stop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed on to Unity. Other trim levels are left to the
        // default handling.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unity needs focus changes to pause or resume its input and rendering.
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Starts a background check and arms a 5-second timeout for the same sku. Type 1 maps
     * consumptionState 0 to b(), a failed read (-1) to a(), and other values to c(). Type 2 maps
     * paymentState 1 or 2 to b(), 0 to a(), and other values, including a failed read, to c().
     */
    public void verifyIap(final int type, final String signature, final String skuId, b.b_2 listener) {
        new e.a.d.f.BackgroundTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject runInBackground(Void... params) {
                return new com.pelveria.game.halloween.two.d.b(UnityPlayerActivity.this).h(String.valueOf(type), signature, skuId);
            }

            @Override
            protected void onResult(JSONObject jObject) {
                super.onResult(jObject);
                int consumptionState = -1;
                int paymentState = -1;
                if (jObject != null) {
                    try {
                        jObject = jObject.getJSONObject("data");
                        if (jObject != null) {
                            if (type == 1) {
                                consumptionState = jObject.getInt("consumptionState");
                            } else if (type == 2) {
                                paymentState = jObject.getInt("paymentState");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Removes the pending timeout so a completed check is not also reported as timed
                // out.
                mVerifyHandler.removeMessages(MSG_VERIFY_IAP_TIMEOUT);
                if (listener != null) {
                    if (type == 1) {
                        if (consumptionState == 0) {
                            listener.b(skuId, consumptionState);
                        } else if (consumptionState == -1) {
                            listener.a(skuId);
                        } else {
                            listener.c(skuId, consumptionState);
                        }
                    } else if (type == 2) {
                        if (paymentState == 1 || paymentState == 2) {
                            listener.b(skuId, consumptionState);
                        } else if (paymentState == 0) {
                            listener.a(skuId);
                        } else {
                            listener.c(skuId, consumptionState);
                        }
                    }
                    // Cleared so the timeout handler's null check skips any later message.
                    mVerifyListener = null;
                }
            }
        }.start();

        // The timeout message carries the sku id so the handler can report which purchase timed
        // out.
        mVerifyListener = listener;
        Message msg = new Message();
        msg.what = MSG_VERIFY_IAP_TIMEOUT;
        msg.obj = skuId;
        mVerifyHandler.sendMessageDelayed(msg, REQ_VERIFY_IAP_TIMEOUT);
    }
}
