/*
 * Robolectric tests that drive UnityPlayerActivity end to end against a GameServer started once
 * for the class. AsyncTasks run on a paused executor, so each test decides when queued work runs
 * through settle. Unity, Firebase and app-event calls are checked through ShadowLog lines under
 * their tags. GameServer.answers overrides a path's reply and is cleared before each test.
 * BillingClient's static addProduct and payNextFlow seed products and complete the next purchase
 * flow.
 */
package com.pelveria.game.halloween.two;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * A fixed argument list passed to every getConfigString call.
     */
    private static final String[] ARGS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Holds AsyncTask work until runAll, so tests control when background requests run.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private ActivityController<UnityPlayerActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @Before
    public void setUp() {
        // Must run before launch, so tasks started during onCreate land on the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Gives every media source a 200 ms duration with no preparation delay, so MediaPlayer
        // prepares without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Overrides left by an earlier test would otherwise change this test's server replies.
        GameServer.answers.clear();
    }

    @After
    public void tearDown() {
        // Tests that already destroyed the activity leave sPlayerActivity null, and teardown then
        // skips a second destroy.
        if (UnityPlayerActivity.sPlayerActivity != null) {
            controller.pause().stop().destroy();
        }
    }

    private UnityPlayerActivity launch(Intent intent) {
        // setup drives create, start, postCreate, resume and visible in one call.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        return controller.get();
    }

    private UnityPlayerActivity launch() {
        return launch(null);
    }

    /** Runs the queued background tasks and the main looper until both are idle. */
    private void settle() {
        // Loops because a result posted to the main thread can queue another background task.
        do {
            shadowOf(getMainLooper()).idle();
        } while (background.runAll() > 0);
    }

    private static List<String> logs(String tag, String part) {
        // Matches on the message text alone, by substring.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .filter(message -> message.contains(part)).collect(Collectors.toList());
    }

    private static List<String> unity(String method) {
        // Relies on the Unity log line putting the method name between a dot and a colon.
        return logs("Unity", "." + method + ":");
    }

    // Start and notifications

    @Test
    public void launchShowsThePlayerAndTheSplashAndLogsLogin() {
        UnityPlayerActivity activity = launch();
        FrameLayout playerLayout = activity.findViewById(R.id.unity_player_layout);
        // The Unity player view must be the first child of the player layout.
        assertSame(activity.mUnityPlayer, playerLayout.getChildAt(0));
        View splash = activity.findViewById(R.id.splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        UnityPlayerActivity.hideAndroidSplash();
        // The hide takes effect only after the main looper runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, splash.getVisibility());
        // A fresh launch logs one login event with totalCount 0.
        assertEquals(1, logs("Firebase", "event login Bundle[{totalCount=0}]").size());
    }

    @Test
    public void splashHidesItselfAfterTenSeconds() {
        View splash = launch().findViewById(R.id.splash);
        // The splash is still visible at 8 s and gone by 11 s, so the timeout falls between the
        // two.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.VISIBLE, splash.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void lifecycleAndInputReachThePlayer() {
        UnityPlayerActivity activity = launch();
        controller.pause();
        assertFalse(UnityPlayerActivity.mIsRunning);
        // Pausing stores a positive last_play_time in the v2 playerprefs file.
        assertTrue(activity.getSharedPreferences(activity.getPackageName() + ".v2.playerprefs", 0).getLong("last_play_time", 0) > 0);
        controller.resume();
        assertTrue(UnityPlayerActivity.mIsRunning);
        // Both calls return false for these events.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        controller.pause().stop().destroy();
        // Destroying the activity clears the static activity reference.
        assertNull(UnityPlayerActivity.sPlayerActivity);
    }

    @Test
    public void launchFromNotificationKeepsItsCategory() {
        // The notification intent sets mIsFromNtf and a daily-challenge origin, not a mission one.
        launch(UnityPlayerActivity.createIntentFromNtf(RuntimeEnvironment.getApplication(), 9, 1));
        assertTrue(UnityPlayerActivity.mIsFromNtf);
        assertTrue(UnityPlayerActivity.isFromDailyChallengeNotify());
        assertFalse(UnityPlayerActivity.isFromMissionNotify());
        // A later plain intent clears mIsFromNtf, but the daily-challenge flag stays set.
        controller.newIntent(new Intent());
        assertFalse(UnityPlayerActivity.mIsFromNtf);
        assertTrue(UnityPlayerActivity.isFromDailyChallengeNotify());
    }

    // Game server

    @Test
    public void configInBlockingModeComesFromTheServer() {
        launch();
        // With "false" the call blocks and returns the server's config JSON, whose default answer
        // has vungle_ad 1.
        assertTrue(UnityPlayerActivity.getConfigString("false", ARGS).contains("\"vungle_ad\":1"));
    }

    @Test
    public void configInBackgroundFollowsVungleAdRetriesAfterAnEmptyAnswerAndIgnoresResultZero() {
        launch();
        // An empty body doesn't parse, so the first background fetch yields nothing.
        GameServer.answers.put("config", "");
        // In background mode the call returns null at once and fetches later.
        assertNull(UnityPlayerActivity.getConfigString("true", ARGS));
        settle();
        GameServer.answers.clear();
        assertNull(UnityPlayerActivity.getConfigString("true", ARGS));
        // The vungle flag stays off until the retried task has finished.
        assertFalse(UnityPlayerActivity.isVungleFucOpen());
        settle();
        assertTrue(UnityPlayerActivity.isVungleFucOpen());
        // An answer with result 0 is ignored, so vungle_ad 0 does not switch the flag off.
        GameServer.answers.put("config", "{\"result\":0,\"config\":{\"vungle_ad\":0}}");
        UnityPlayerActivity.getConfigString("true", ARGS);
        settle();
        assertTrue(UnityPlayerActivity.isVungleFucOpen());
    }

    @Test
    public void homeConfigGoesToUnity() {
        launch();
        // Returns null at once; the home config reaches Unity only after settle.
        assertNull(UnityPlayerActivity.getHomeConfig());
        settle();
        assertEquals(1, unity("OnHomeConfigRefresh").size());
        assertTrue(unity("OnHomeConfigRefresh").get(0).contains("pumpkin_event"));
    }

    @Test
    public void giftCodeIsVerifiedOrReportsAnError() throws Exception {
        launch();
        UnityPlayerActivity.verifyGiftCode("PUMPKIN2024");
        settle();
        // A valid code comes back with result 1 through OnGiftCodeVerificationCallback.
        assertTrue(unity("OnGiftCodeVerificationCallback").get(0).contains("\"result\":1"));
        // With the server down the request fails and the error callback fires; finally restarts
        // the server for later tests.
        GameServer.stop();
        try {
            UnityPlayerActivity.verifyGiftCode("PUMPKIN2024");
            settle();
        } finally {
            GameServer.start();
        }
        assertEquals(1, unity("OnGiftCodeVerificationError").size());
    }

    @Test
    public void syncTimestampTakesTheServerClock() {
        launch();
        // Zeroed first, so the sync has to overwrite it.
        UnityPlayerActivity.serverTimestampInSec = 0;
        UnityPlayerActivity.syncTimestamp();
        settle();
        // Five seconds of slack allows for the time spent in the request.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000L - UnityPlayerActivity.serverTimestampInSec) < 5);
        // Unity receives the same seconds value.
        assertTrue(unity("OnTimestampSynced").get(0).endsWith(": " + UnityPlayerActivity.serverTimestampInSec));
    }

    // Purchases

    @Test
    public void buyingBeforeDetailsFails() {
        launch();
        // No product details were loaded, so buying fails at once without any settle.
        UnityPlayerActivity.buyCredits("candy_pack_small");
        assertEquals(1, unity("OnPurchaseFailed").size());
    }

    @Test
    public void paidPurchaseCountsItsPacksAndRemovesAds() {
        // Products must be seeded before launch, because the details query runs during startup.
        BillingClient.addProduct("candy_pack_large", "$4.99");
        launch();
        settle();
        assertEquals("$4.99", UnityPlayerActivity.getSkuPrice("candy_pack_large"));
        // b() on the details returns the sku.
        assertEquals("candy_pack_large", UnityPlayerActivity.getSkuDetails("candy_pack_large").b());
        assertTrue(UnityPlayerActivity.isNoAdsPriceSku("no_ads"));
        // The next launched flow completes as paid.
        BillingClient.payNextFlow();
        UnityPlayerActivity.buyCredits("candy_pack_large", "0");
        settle();
        // The large pack adds 6 to iap_pack_count and, as an ad-removing sku, unlocks ad removal.
        assertEquals(6, MyApplication.a_4.b().getInt("iap_pack_count", 0));
        assertTrue(UnityPlayerActivity.getRemoveAdsUnlocked());
        assertEquals(1, unity("OnPurchaseSuccess").size());
    }

    @Test
    public void refusedPurchaseStaysUnconsumedUntilVerified() {
        BillingClient.addProduct("candy_pack_medium", "$1.99");
        UnityPlayerActivity activity = launch();
        settle();
        // consumptionState 1 in the verify answer makes verification refuse the purchase.
        GameServer.answers.put("verify", "{\"data\":{\"consumptionState\":1}}");
        BillingClient.payNextFlow();
        UnityPlayerActivity.buyCredits("candy_pack_medium");
        settle();
        assertEquals(1, unity("OnPurchaseFailed").size());
        // Nothing is counted, and the purchase stays unconsumed.
        assertEquals(0, MyApplication.a_4.b().getInt("iap_pack_count", 0));
        GameServer.answers.clear();
        // Re-querying replays the owned purchase through verification, which now passes with the
        // default answer.
        activity.getBillingManager().q();
        settle();
        // The medium pack adds 3, and it is not an ad-removing sku.
        assertEquals(3, MyApplication.a_4.b().getInt("iap_pack_count", 0));
        assertFalse(UnityPlayerActivity.getRemoveAdsUnlocked());
    }

    @Test
    public void verifyIapTimeoutCallsA() {
        UnityPlayerActivity activity = launch();
        List<String> calls = new ArrayList<>();
        activity.verifyIap(1, "token", "no_ads", new b.b_2() {
            public void a(String sku) {
                calls.add("a");
            }

            public void b(String sku, int state) {
                calls.add("b");
            }

            public void c(String sku, int state) {
                calls.add("c");
            }
        });
        // No background task runs, so no answer arrives, and the 5 s timeout calls a and nothing
        // else.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("a"), calls);
    }

    // Facebook and app events

    @Test
    public void facebookLoginSavesTheTokenForLevelData() {
        UnityPlayerActivity activity = launch();
        UnityPlayerActivity.loginFacebook();
        // loginFacebook starts a login activity for result, and its result is fed back directly.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("token", "fb-token").putExtra("user_id", "42"));
        // The token is stored under the login token key.
        assertEquals("fb-token", e.a.d.f.AppInfo.getLoginToken(activity));
        controller.pause().stop().destroy();
        // A fresh launch requests level data with that token, and the level answer contains
        // "casual".
        launch();
        settle();
        assertTrue(unity("OnLevelConfigRefresh").get(0).contains("casual"));
    }

    @Test
    public void cancelledFacebookLoginShowsAToast() {
        UnityPlayerActivity activity = launch();
        UnityPlayerActivity.loginFacebook();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED leads to the cancelled toast.
        assertEquals("Login cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logEventReachesTheLogger() {
        launch();
        UnityPlayerActivity.logEvent("level_win", "level", "3");
        // The parameter shows up as one Bundle entry.
        assertEquals(1, logs("AppEvents", "level_win Bundle[{level=3}]").size());
    }

    // Referral keyword

    @Test
    public void referrerKeywordIsStoredAndSentToUnity() {
        UnityPlayerActivity activity = launch();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(activity.getPackageName());
        activity.sendBroadcast(new Intent(referrer).putExtra("referrer", "utm_source=ads&utm_term=ghost"));
        // This referrer has no utm_term, so it yields no keyword and is dropped.
        activity.sendBroadcast(new Intent(referrer).putExtra("referrer", "utm_source=ads"));
        // Broadcasts are delivered on the main looper.
        shadowOf(getMainLooper()).idle();
        assertEquals("ghost", UnityPlayerActivity.getUserKeyword());
        // Exactly one OnReferKeyword send, from the first broadcast.
        assertEquals(1, unity("OnReferKeyword").size());
    }

    // Bridge helpers

    @Test
    public void eudDecodesShiftedHexAndGivesEmptyOnBadInput() {
        // Shifting by 15 and then hex-encoding produces the form that EUD reverses.
        assertEquals("candy", UnityPlayerActivity.EUD(e.a.d.f.HexEncoder.encode(e.a.d.b.CharShift.shift("candy", 15))));
        // Input that isn't valid hex gives an empty string.
        assertEquals("", UnityPlayerActivity.EUD("zz"));
        assertEquals("C@", UnityPlayerActivity.EUDD("A"));
    }

    @Test
    public void feedbackShareAndRateStartTheirIntents() {
        UnityPlayerActivity activity = launch();
        UnityPlayerActivity.sendFeedback();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The mail target comes from the feedback_email resource.
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback on Halloween Game("));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("_1.0_1)"));
        UnityPlayerActivity.shareApp();
        // shareApp starts a chooser whose inner intent holds the share text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Halloween Game") && share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
        UnityPlayerActivity.rateUs();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void toastHapticsAndAppInfo() throws Exception {
        UnityPlayerActivity activity = launch();
        UnityPlayerActivity.showToast("Boo");
        assertEquals("Boo", ShadowToast.getTextOfLatestToast());
        List<Integer> pulses = new ArrayList<>();
        // hiddenView is private, so reflection swaps in a view that records each haptic call.
        Field hiddenView = UnityPlayerActivity.class.getDeclaredField("hiddenView");
        hiddenView.setAccessible(true);
        hiddenView.set(activity, new View(activity) {
            @Override
            public boolean performHapticFeedback(int feedbackConstant, int flags) {
                pulses.add(feedbackConstant);
                return true;
            }
        });
        UnityPlayerActivity.performHapticFeedback();
        // All six pulses fire within 200 ms of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(6, pulses.size());
        assertTrue(pulses.stream().allMatch(pulse -> pulse == HapticFeedbackConstants.VIRTUAL_KEY));
        assertEquals("1.0", UnityPlayerActivity.getVersionName());
        // ANDROID_ID is set so getAndroidUuid returns a known value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", UnityPlayerActivity.getAndroidUuid());
        assertEquals(activity.getFilesDir().getAbsolutePath(), UnityPlayerActivity.getDataFilesDir());
        // True because of the remote config default.
        assertTrue(UnityPlayerActivity.isUserBehaviorLogEnable());
    }
}
