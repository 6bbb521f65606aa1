/*
 * Tests the JniService jobs that Yodo1Service runs through the SDK classes: paying, price lists,
 * rewarded video, interstitials, analytics events, online values, the language report and the user
 * centre. The game's side is read from the "NativeGame" tag and the SDK's side from tags such as
 * "Yodo1Analytics" and "Yodo1UserCenter". Work posted to the main looper, such as ad reloads, runs
 * only when a test calls idle or await, so a test can see an ad before and after its reload.
 */
package com.elvario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drateno.advert.interstitial.AdInterstitialAdapterBase;
import com.drateno.advert.interstitial.Yodo1InterstitialCallback;
import com.drateno.advert.interstitial.channel.AdvertAdapterAdMob;
import com.drateno.advert.interstitial.channel.AdvertAdapterFaceBook;
import com.drateno.android.sdk.callback.Yodo1PurchaseListener;
import com.drateno.android.sdk.constants.PayType;
import com.drateno.android.sdk.helper.ProductData;
import com.elvario.GameTest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The bridge's jobs that run through the drateno SDK. */
public class Yodo1ServiceTest extends GameTest {

    /**
     * Twelve prices, each followed by "|", the last one too, as sendPriceDiaplay receives them.
     */
    private static final String PRICES = "US$0.99|US$4.99|US$9.99|US$19.99|US$49.99|US$99.99|"
            + "US$1.99|US$2.99|US$3.99|US$0.99|US$2.99|US$9.99|";

    @Test
    public void payIsRequestedAndAnsweredUnpaid() throws Exception {
        // Product 3 is requested as "003", 1200 coins at 9.99 USD; with no billing answer the game
        // gets "payFail" at once.
        JniService.toPay(3);
        assertLogged("Yodo1Analytics", "onChargeRequest 003 Coins x1200 9.99 USD 1200.0 GooglePlay");
        assertEquals(Collections.singletonList("payFail"), logs("NativeGame"));

        // The billing service's paid answer, given here in the tests alone.
        Field payListener = Yodo1Service.class.getDeclaredField("payListener");
        // payListener is private, so reflection reaches it; its purchased callback logs the charge
        // success for the order and sends "paySuccess".
        payListener.setAccessible(true);
        ((Yodo1PurchaseListener) payListener.get(Yodo1Service.getInstance()))
                .purchased(1, "order-1", ProductData.build("003"), PayType.channel);
        assertLogged("Yodo1Analytics", "onChargeSuccess order-1");
        assertEquals(Arrays.asList("payFail", "paySuccess"), logs("NativeGame"));
    }

    @Test
    public void priceDisplayQueriesTheCatalogueFirst() throws Exception {
        // Clearing the cached price text forces a catalogue query; the prices then arrive later,
        // so the test awaits them.
        Yodo1Service.getInstance().priceDisplay = null;
        JniService.requestPriceDisplay();
        assertLogged("JniService", "requestProductsData");
        await(() -> logs("NativeGame").contains("sendPriceDiaplay(" + PRICES + ")"));

        ShadowLog.clear();
        // The second request uses the cached text: the prices are sent at once and no query is
        // logged.
        JniService.requestPriceDisplay();
        assertEquals(Collections.singletonList("sendPriceDiaplay(" + PRICES + ")"), logs("NativeGame"));
        assertFalse(logs("JniService").contains("requestProductsData"));
    }

    @Test
    public void videoSucceedsOnlyWhenLoaded() {
        // The first play uses the loaded video and the second finds none; idle lets the reload
        // posted to the main looper finish, so the third succeeds again.
        JniService.google_playVideo();
        JniService.google_playVideo();
        idle();
        JniService.google_playVideo();
        assertEquals(Arrays.asList("googleVideoSuccess", "googleVideoFail", "googleVideoSuccess"), logs("NativeGame"));
    }

    @Test
    public void interstitialShowsEachLoadedAdOnce() {
        // Three shows meet two loaded ads, one per adapter: each ad is shown once, and the third
        // call sends nothing to the game.
        JniService.google_showBanner();
        JniService.google_showBanner();
        JniService.google_showBanner();
        assertLogged("AdMob", "interstitial ca-app-pub-0000000000000000/0000000000 shown");
        assertLogged("AudienceNetwork", "interstitial 000000000000000_000000000000000 shown");
        assertEquals(Arrays.asList("googleBannerSuccess", "googleBannerSuccess"), logs("NativeGame"));

        // After idle both reloads have run, so the fourth show succeeds and adds the third line.
        idle();
        JniService.google_showBanner();
        assertEquals(3, logs("NativeGame").size());
    }

    @Test
    public void adapterAsksForAPreloadBeforeItShows() {
        final List<String> answers = new ArrayList<>();
        Yodo1InterstitialCallback callback = new Yodo1InterstitialCallback() {
            @Override
            public void onEvent(int code, String advertCode) {
                answers.add(advertCode + " event " + code);
            }

            @Override
            public void onAdError(int code, String message, String advertCode) {
                answers.add(advertCode + " error " + code + " " + message);
            }
        };
        // Each adapter runs the same sequence: a show before any reload gets error 2, a show after
        // a reload gets event 4, and a second show right after that gets error 2 again.
        for (AdInterstitialAdapterBase adapter : new AdInterstitialAdapterBase[]{new AdvertAdapterAdMob(), new AdvertAdapterFaceBook()}) {
            adapter.onCreateApplication(activity.getApplication());
            adapter.onCreate(activity);
            adapter.showIntersititalAdvert(activity, callback);
            adapter.reloadInterstitialAdvert(activity);
            idle();
            adapter.showIntersititalAdvert(activity, callback);
            adapter.showIntersititalAdvert(activity, callback);
            // A second reload before the show keeps the loaded ad.
            adapter.reloadInterstitialAdvert(activity);
            idle();
            adapter.reloadInterstitialAdvert(activity);
            idle();
            adapter.showIntersititalAdvert(activity, callback);
        }
        // Four answers per adapter, AdMob's first, each tagged with the adapter's code.
        assertEquals(Arrays.asList("AdMob error 2 未成功预加载", "AdMob event 4", "AdMob error 2 未成功预加载", "AdMob event 4",
                "FaceBook error 2 未成功预加载", "FaceBook event 4", "FaceBook error 2 未成功预加载", "FaceBook event 4"), answers);
    }

    @Test
    public void eventsReachAnalytics() {
        JniService.onEvent("2001");
        // onEventNew reads its string as key, value pairs: "level,3,mode,hard" gives {level=3,
        // mode=hard}, and a pair with an empty key, as in ",3,mode,hard", is dropped; a plain
        // onEvent sends no map, logged as null.
        JniService.onEventNew("2002", "level,3,mode,hard");
        JniService.onEventNew("2003", ",3,mode,hard");
        Map<String, Object> both = new HashMap<>();
        both.put("level", "3");
        both.put("mode", "hard");
        assertEquals(Arrays.asList("event 2001 null", "event 2002 " + both, "event 2003 {mode=hard}"),
                logs("Yodo1Analytics"));
    }

    @Test
    public void numberedEventsFollowTheirType() {
        // Type 0 with ids 1003, 1004 and 1005 begins, fails and completes a mission named from the
        // value, with "123" becoming "12_3"; the failure line ends with a space, and "level" with
        // type 0 logs nothing.
        JniService.onEvent("1003", "123", 0);
        JniService.onEvent("1004", "123", 0);
        JniService.onEvent("1005", "123", 0);
        JniService.onEvent("level", "123", 0);
        // Type 2 logs a use of one item at the value as a float, 5.0; type 3 logs a plain event,
        // and with an empty value nothing is logged.
        JniService.onEvent("3001", "5", 2);
        JniService.onEvent("3002", "5", 3);
        JniService.onEvent("3003", "", 3);
        assertEquals(Arrays.asList("missionBegin 12_3", "missionFailed 12_3 ", "missionCompleted 12_3",
                "onUse 3001 x1 at 5.0", "event 3002 null"), logs("Yodo1Analytics"));
    }

    @Test
    public void onlineValueIsAskedForThisVersion() {
        // giftLevel has the online value 12 for this version; an unknown key sends an empty
        // string.
        JniService.requestUmengValue("giftLevel");
        JniService.requestUmengValue("unknown");
        assertEquals(Arrays.asList("sendUmengValue(giftLevel, 12)", "sendUmengValue(unknown, )"), logs("NativeGame"));
    }

    @Test
    public void onlyTraditionalChineseIsSent() {
        // Only the Taiwan and Hong Kong Chinese locales send 19; English sends nothing.
        for (String qualifiers : new String[]{"zh-rTW", "zh-rHK", "en-rUS"}) {
            RuntimeEnvironment.setQualifiers(qualifiers);
            JniService.getLocalLanguage();
        }
        assertEquals(Arrays.asList("sendLocalLanguage(19)", "sendLocalLanguage(19)"), logs("NativeGame"));
    }

    @Test
    public void userCenterGetsScoreLeaderboardsAndLogin() {
        // The first user-centre line comes from launch, so the list starts at index 1. Without a
        // sign-in service the login fails, and the login callback logs the failure under "YLog".
        JniService.reportDScore(1200, "kills", "0");
        Yodo1Service.getInstance().showLeaderboards();
        Yodo1Service.getInstance().drateno_login();
        assertEquals(Arrays.asList("updateScore 746595469626 1200", "openLeaderboards", "login Google: no sign-in service, not signed in"),
                logs("Yodo1UserCenter").subList(1, 4));
        assertTrue(logs("YLog").contains("demo, onLogin, result = Failed, errorCode = 1, type = Google"));
    }
}
