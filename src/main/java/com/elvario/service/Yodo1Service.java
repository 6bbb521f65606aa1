/*
 * Bridges the Cocos2d-x game to the com.drateno SDK for setup, login, purchases, product prices,
 * video and interstitial ads, analytics, leaderboards and activity lifecycle forwarding. One
 * shared instance holds the activity that initWithActivity stores, and every other method relies
 * on it, so initWithActivity must run first. SDK results arrive on listener and payListener
 * callbacks, which reach the game through JniService on the activity's GL thread. Price strings
 * flow from the product query through setProductsInfo into priceDisplay, and getJsonString joins
 * them for the game.
 */
package com.elvario.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.drateno.android.sdk.callback.Yodo1AccountListener;
import com.drateno.android.sdk.callback.Yodo1AdvertCallback;
import com.drateno.android.sdk.callback.Yodo1PurchaseListener;
import com.drateno.android.sdk.callback.Yodo1ResultCallback;
import com.drateno.android.sdk.constants.LoginType;
import com.drateno.android.sdk.constants.PayType;
import com.drateno.android.sdk.entity.AdError;
import com.drateno.android.sdk.entity.AdEvent;
import com.drateno.android.sdk.entity.Yodo1SDKSetting;
import com.drateno.android.sdk.entity.Yodo1User;
import com.drateno.android.sdk.exception.ProductNotFindException;
import com.drateno.android.sdk.helper.ProductData;
import com.drateno.android.sdk.open.Yodo1Advert;
import com.drateno.android.sdk.open.Yodo1Analytics;
import com.drateno.android.sdk.open.Yodo1Game;
import com.drateno.android.sdk.open.Yodo1GameUtils;
import com.drateno.android.sdk.open.Yodo1Purchase;
import com.drateno.android.sdk.open.Yodo1UserCenter;
import com.drateno.sdk.kit.YLog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Yodo1Service {
	public static final String TAG = "Yodo1Service";

	/**
	 * Static and set only by initWithActivity; until then, any method that uses it fails with a
	 * NullPointerException.
	 */
	private static Cocos2dxActivity activity;
	private static Yodo1Service instance;
	private static boolean isDebug;
	private static final int REQUEST_LEADERBOARD = 100;
	private static final String LEADERBOARD_ID = "746595469626";
	/**
	 * Lazily creates the shared instance on first call, with no locking.
	 */
	public static Yodo1Service getInstance() {
		if (instance == null) {
			instance = new Yodo1Service();
		}
		return instance;
	}

	/**
	 * Initializes the SDK core, then registers the account and purchase listeners, so callbacks
	 * have a target before any login or pay call is made.
	 */
	public void initWithActivity(Cocos2dxActivity context) {
		activity = context;
		long start = System.currentTimeMillis();
		Yodo1SDKSetting setting = new Yodo1SDKSetting(Yodo1SDKSetting.GameType.OFFLINE, "YOUR_APP_KEY", "YOUR_REGION_CODE");

		Yodo1Game.initSDK(activity, setting);
		YLog.setOnLog(true);
		Yodo1UserCenter.init(listener);
		Yodo1Purchase.init(activity, payListener);


		String deviceId = Yodo1GameUtils.getDeviceId(activity);
		YLog.d("Demo, DeviceId = " + deviceId);
		// Submits the device ID as the user identity right after init, before any login.
		Yodo1UserCenter.sumbitUser(activity, new Yodo1User(deviceId));

		long end = System.currentTimeMillis();
		Log.e(TAG, "initTime = " + (end - start));
		// Debug mode holds only when the "isDebug" property is exactly "1"; it decides whether
		// store prices overwrite priceDisplay.
		isDebug = PropertyService.getInstance().getPropertie("isDebug").equals("1");
		if (isDebug) {
			// In debug mode priceDisplay starts with this fixed list, and queryProductInfo then
			// leaves it unchanged.
			priceDisplay = new String[]{"JP¥10", "JP¥10", "JP¥10", "JP¥10", "JP¥10", "JP¥10", "JP¥10", "JP¥10", "JP¥10", "JP¥10", "JP¥10", "JP¥10", "JP¥10"};
		}

	}

	private String google_publickey;

	/**
	 * pay_id is 1-based: pay_id 1 selects productIds[0], "001", so valid values are 1 to 12.
	 * chargeRequest reports the request to analytics before the payment starts. If build throws
	 * ProductNotFindException, the trace is printed and no payment starts.
	 */
	public void yd_pay(int pay_id) {
		try {
			ProductData productData = ProductData.build(productIds[pay_id - 1]);
			chargeRequest(productData);
			Yodo1Purchase.pay(activity, PayType.channel, productData, "");
		} catch (ProductNotFindException e) {
			e.printStackTrace();
		}
	}

	/**
	 * These IDs parse as integers 1 to 12, which is the order setProductsInfo uses to fill
	 * priceDisplay.
	 */
	private String[] productIds = {"001", "002", "003", "004", "005", "006", "007", "008", "009", "010", "011", "012"};

	/**
	 * Runs the product query on a new HandlerThread, not on the caller's thread; results come back
	 * through payListener.queryProductInfo.
	 */
	public void requestProductsData() {
		HandlerThread thread = new HandlerThread("myThread");
		thread.start();
		Handler handler = new Handler(thread.getLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				Yodo1Purchase.queryProducts(activity);
			}
		});
	}

	private Yodo1AccountListener listener = new Yodo1AccountListener() {

		@Override
		public void onLogout(Yodo1ResultCallback.ResultCode result, int targetCode) {
			YLog.d("demo, onLogout, result = " + result + ", errorCode = " + targetCode);
		}

		@Override
		public void onLogin(LoginType type, Yodo1ResultCallback.ResultCode result, int targetCode) {
			YLog.e("demo, onLogin, result = " + result + ", errorCode = " + targetCode + ", type = " + type);
		}

		@Override
		public void onRegist(Yodo1ResultCallback.ResultCode result, int targetCode) {
			YLog.d("demo, onRegist, result = " + result + ", errorCode = " + targetCode);
		}

		@Override
		public void onSwitchAccount(LoginType type, Yodo1ResultCallback.ResultCode result, int targetCode) {
			YLog.d("demo, onSwitchAccount, result = " + result + ", errorCode = " + targetCode + ", type = " + type);
		}
	};

	public void drateno_login() {
		YLog.e("Drateno_Login");
		// Login is started on the UI thread, and its result is only logged by listener.onLogin.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Yodo1UserCenter.login(activity, LoginType.Google, null);
			}
		});
	}

	private Yodo1PurchaseListener payListener = new Yodo1PurchaseListener() {

		@Override
		public void purchased(int result, String item_id, ProductData productData, PayType type) {
			// Result 1 reports the charge to analytics and then signals success; 208 signals
			// success without the analytics report; any other code signals failure.
			YLog.d("demo, purchased, code = " + result + ", orderId = " + item_id + ", payType = " + type);

			switch (result) {
				case 1:
					Log.e("PayResult", "Pay Success!!!");

					//充值成功请求
					chargeRequestSuccess(item_id);

					// Game callbacks are posted to the GL thread so that JniService calls run
					// there and not on the SDK's callback thread.
					activity.runOnGLThread(new Runnable() {

						@Override
						public void run() {
							JniService.paySuccess();
						}
					});
					break;
				case 208:
					activity.runOnGLThread(new Runnable() {

						@Override
						public void run() {
							JniService.paySuccess();
						}
					});
					break;
				default:
					Log.e("PayResult", "Pay Fail!!!");
					activity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							JniService.payFail();
						}
					});
					break;
			}
		}

		@Override
		public void queryProductInfo(int result, List<ProductData> products) {
			// Store prices replace priceDisplay only when the list is non-empty and debug mode is
			// off; any exception from setProductsInfo is caught and printed, so priceDisplay may
			// keep its previous contents.
			if (products != null && products.size() > 0 && !isDebug) {
				try {
					setProductsInfo(products);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (products == null) {
				return;
			}
			for (int i = 0; i < products.size(); i++) {
				ProductData product = products.get(i);
				Log.e("QueryProductInfo", "demo, queryProductInfo, product" + i + ", Id = " + product.getProductId() + ", name = " + product.getProductName() + ", price = " + product.getProductPrice()+",desc" + product.getPriceDisplay());

			}
		}

		@Override
		public void restorePurchased(int result, List<ProductData> products) {
			YLog.d("demo, restorePurchased, code = " + result + ", products.size = " + (products != null ? products.size() : 0));
			if (products != null) {
				for (int i = 0; i < products.size(); i++) {
					ProductData product = products.get(i);
					YLog.d("demo, restorePurchased, product" + i + ", Id = " + product.getProductId() + ", name = "
							+ product.getProductName() + ", price = " + product.getProductPrice());
				}
			}
		}
	};

	public void showVideo() {
		// Checks that a video is loaded first; if none is, the game gets googleVideoFail at once,
		// and no ad is shown.
		boolean isLoad = Yodo1Advert.videoAdIsLoaded(activity);
		if (isLoad) {
			Yodo1Advert.showVideoAd(activity, new Yodo1AdvertCallback() {
				@Override
				public void onEvent(AdEvent adEvent, String s) {
					Log.e("onEvent", "Event=" + adEvent.toString());
					// Only FINISH counts as success; every other event is only logged, so the game
					// hears nothing for them.
					switch (adEvent) {
						case FINISH:
							Log.e("Video", "FINISH!!!!!!!!!!!!!");
							activity.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									JniService.googleVideoSuccess();
								}
							});
							break;
					}
				}

				@Override
				public void onAdError(AdError adError, String s) {
					activity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Log.e("Video", "视频广告播放失败");
							JniService.googleVideoFail();
						}
					});
				}
			});
		} else {
			Log.e("Video", "无视频广告信息.");
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					JniService.googleVideoFail();
				}
			});
		}

	}

	/**
	 * Shows an interstitial ad. Any event, not just a finish, sends googleBannerSuccess, so the
	 * game may get it more than once per ad; errors are ignored.
	 */
	public void showBanner() {
		Yodo1Advert.showInterstitialAd(activity, new Yodo1AdvertCallback() {
			@Override
			public void onEvent(AdEvent adEvent, String s) {
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						JniService.googleBannerSuccess();
					}
				});
			}

			@Override
			public void onAdError(AdError adError, String s) {
			}
		});
	}


	public String getUmengParams(String key) {
		Log.e("VersionName", getVersionName(activity));
		// The lookup key is the given key, an underscore and the app version name: key "ads" with
		// version "2.1" reads "ads_2.1".
		return Yodo1Analytics.getOnlineConfigParams(key + "_" + getVersionName(activity));
	}


	//市面版本號
	private String getVersionName(Cocos2dxActivity context) {
		PackageInfo packInfo = null;
		// This default is returned if the package lookup throws.
		String version = "1.0.0";
		try {
			// 获取packageManager的实例
			PackageManager packageManager = context.getPackageManager();
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			version = packInfo.versionName;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}


	public void eventStatistical(String eventName, Map<String, Object> map) {
		Yodo1Analytics.eventAnalytics(eventName, map);
	}

	public void showLeaderboards() {
		Yodo1UserCenter.openLeaderboards(activity);
	}

	/**
	 * Every score goes to the single fixed LEADERBOARD_ID.
	 */
	public void commitScore(long score) {
		Yodo1UserCenter.updateScore(activity, LEADERBOARD_ID, score);
	}

	//返回当前手机语言类型
	public int getLocalLuaguage(Application app) {
		int languageId = 0;
		Resources resources = app.getResources();
		Configuration config = resources.getConfiguration();
		Locale locale = config.locale;
		String country = locale.getCountry();
		String language = locale.getLanguage();

		// Checks run in this order, so the first match wins: country CN gives 1, UK or US gives 0,
		// language ja gives 9, TW or HK gives 19, any language starting with "es" gives 5, and
		// anything else stays 0. For example es_MX gives 5, zh_TW gives 19 and fr_FR gives 0.
		if (country.equals("CN")) {
			languageId = 1;

		} else if (country.equals("UK") || country.equals("US")) {
			languageId = 0;

		} else if (language.equals("ja")) {
			languageId = 9;
		} else if (country.equals("TW") || country.equals("HK")) {
			languageId = 19;

		} else if (language.startsWith("es")) {
			languageId = 5;
		}

		return languageId;
	}

	// SDK 需实现
	public void yd_destory(Cocos2dxActivity act) {
		// Each lifecycle method forwards to the SDK and should be called from the activity's
		// matching callback.
		Yodo1Game.onDestroy(act);
	}

	public void yd_onResume(Cocos2dxActivity act) {
		Yodo1Game.onResume(act);
	}

	public void yd_onPause(Cocos2dxActivity act) {
		Yodo1Game.onPause(act);
	}

	public void yd_onStart(Cocos2dxActivity act) {
		Yodo1Game.onStart(act);
	}

	public void yd_onRestart(Cocos2dxActivity act) {
		Yodo1Game.onRestart(act);
	}

	public void yd_onStop(Cocos2dxActivity act) {
		Yodo1Game.onStop(act);
	}

	public void onNewIntent(Cocos2dxActivity act, Intent intent) {
		Yodo1Game.onNewIntent(act, intent);
	}

	// optional
	public void yd_onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Passes the stored activity, not one given by the caller, unlike the other forwarding
		// methods.
		Yodo1Game.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	public void yd_onActivityResult(Cocos2dxActivity activity, int requestCode, int resultCode, Intent data) {
		Yodo1Game.onActivityResult(activity, requestCode, resultCode, data);
		Log.e(TAG, "onActivityResult: requestCode=" + requestCode + "  resultCode=" + resultCode);
	}

	//支付请求
	public void chargeRequest(ProductData data) {
		String productId = data.getProductId();         //商品Id
		String business = data.getProductName();        //商品名称
		double payAmount = data.getProductPrice();      //商品单价
		String currency = data.getCurrency(); //币种
		double pricePoint = data.getCoin();             // 当地价格点
		String paymentType =data.getChannelFid();       //支付方式
		// Reads the price, currency, coin amount and channel from ProductData and reports them to
		// analytics as one charge request.
		Yodo1Analytics.onChargeRequest(productId, business, payAmount, currency, pricePoint, paymentType);
	}

	//充值成功
	public void chargeRequestSuccess(String orderId) {
		Yodo1Analytics.onChargeSuccess(orderId);
	}

	//请求商品信息成功回调方法
	private void setProductsInfo(List<ProductData> productsInfo) {
		// Every product ID must parse as an integer, or parseInt throws. IDs 1 to the list size
		// must all be present, because slot i takes product i + 1: ID "001" fills priceDisplay[0].
		// The caller catches any exception.
		Map<Integer, ProductData> productsMap = new HashMap<Integer, ProductData>();
		for (ProductData pd : productsInfo) {
			productsMap.put(Integer.parseInt(pd.getProductId()), pd);
		}
		priceDisplay = new String[productsInfo.size()];
		for (int i = 0; i < productsInfo.size(); i++) {
			priceDisplay[i] = productsMap.get(i + 1).getPriceDisplay();
		}

		final String str = getJsonString();
		// The price string goes to the game only when at least one price exists.
		if (str != null && !"".equals(str)) {
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					JniService.sendPriceDiaplay(str);
				}
			});
		}

	}

	/**
	 * Joins the prices with a "|" after each one rather than building JSON: ["a","b"] gives
	 * "a|b|". A null or empty priceDisplay gives "".
	 */
	public String getJsonString() {
		String result = "";
		StringBuffer buffer = new StringBuffer();
		if (priceDisplay != null && priceDisplay.length >= 1) {
			for (int i = 0; i < priceDisplay.length; i++)
				buffer.append(priceDisplay[i] + "|");

			result = buffer.toString();

		}
		return result;
	}

	/**
	 * Written by initWithActivity in debug mode or by setProductsInfo, and read by getJsonString.
	 */
	public String[] priceDisplay;

	/**
	 * Opens the store's URL handler on a background thread with the app page in URI, where the store
	 * app is installed. The thread quits once that is done.
	 */
	public void yd_evaluation() {
		HandlerThread thread = new HandlerThread("myThread");
		thread.start();
		Handler handler = new Handler(thread.getLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
				if (intent == null) {
					return;
				}
				// Setting this component sends the launch intent to the store's URL handler
				// activity instead of its main screen, so the data URI below opens the app page.
				ComponentName comp = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
				intent.setComponent(comp);
				intent.setData(Uri.parse(URI));
				activity.startActivity(intent);
			}
		});
		// quitSafely lets the runnable already posted run before the looper stops, so the thread
		// ends after the intent is sent.
		thread.quitSafely();

	}

	private static String URI = "https://play.google.com/store/apps/details?id=com.drateno.zombiehunterkkfree";

}
