/*
 * Picks a payment Channel and relays purchase and lifecycle calls to it, holding configuration,
 * device data and counters in static fields. init loads properties and fills channels from the
 * "mobiles" list. sendMM then asks the pay-change server on a background thread which channel to
 * use, retrying and finally falling back to the last stored choice. chooseChannel reduces the list
 * to one Channel and saves the choice in the "GPS" preferences. buyFailCallBack counts failed
 * purchases so changeCharging can swap in channelJD or channelMM.
 */
package com.elvario.service;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.elvario.Zombie.AppActivity;
import com.elvario.Zombie.util.PhoneInfoUtil;
import com.elvario.channel.Channel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxActivity;

public class ChannelService{
	private static ChannelService instance = null;

	public static ChannelService getInstance() {
		if (instance == null) {
			instance = new ChannelService();
		}
		return instance;
	}

	/**
	 * Compared modulo 3 in init: with 1, codes such as 1, 4 or 7 are kept.
	 */
	private static int mobileType = 1;

	private static String appId;
	private static String gameId;
	private static String channelId;
	private static String payChangeServer;
	private static String verson;
	private static String imei;

	public static ProgressDialog progressDialog;

	private static String city;

	public static Channel channelMM;

	/**
	 * Stays -1 until a server reply is parsed. sendMM's finally block treats a negative value as a
	 * failed attempt.
	 */
	private int type = -1;

	/**
	 * Counts failed sendMM attempts; chooseChannel resets it to 0.
	 */
	private static int connectCount = 0;

	private static int defaultChannel = 0;

	private static int mmBuyFail = 0;

	private static int jdBuyFail = 0;

	public static Channel channelJD;

	private static String deviceId;
	/**
	 * The argument is not read. Every call returns channelMM, so init adds that same object once
	 * per matching code.
	 */
	public static Channel getChannelByType(String type) {
		return channelMM;
	}
	
	/**
	 * The list is copy-on-write, so onPause and onResume iterate a snapshot while sendMM's thread
	 * may clear and refill it in chooseChannel.
	 */
	private List<Channel> channels = new CopyOnWriteArrayList<Channel>();

	public void init(Context context) {

		appId = PropertyService.getInstance().getPropertie("mobileMM_APPID");
		gameId = PropertyService.getInstance().getPropertie("gameId");
		channelId = PropertyService.getInstance().getPropertie("channelId");
		payChangeServer = PropertyService.getInstance().getPropertie(
				"payChangeServerBJ");
		verson = PropertyService.getInstance().getPropertie("verson");
		imei = PhoneInfoUtil.getDeviceId();

		// The property must hold comma-separated integers with no spaces; for "1, 4", parseInt
		// throws on " 4".
		String[] mobiles = PropertyService.getInstance().getPropertie("mobiles").split(",");
		for (String mobile : mobiles) {
			// Example: "4" gives 4 % 3 = 1, which equals 1 % 3, so it is kept; "2" is skipped.
			if (Integer.parseInt(mobile) % 3 == mobileType % 3) {
				Channel channel = getChannelByType(mobile);
				channels.add(channel);
			}
		}
	}

	public static int getMobileType(Context context) {
		// 0 means not yet known. The SIM operator code decides first, and the IMSI prefix is
		// consulted only if that left 0. Unmatched non-empty codes, exceptions and a final 0 all
		// become 1, so the result is always 1, 2 or 3.
		int rn = 0;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String simOperator = telephonyManager.getSimOperator();
			if (simOperator.length() > 0) {
				if (simOperator.equals("46000") || simOperator.equals("46002")
						|| simOperator.equals("46007") || simOperator.equals("46020")) {
					rn = 1;
				} else if (simOperator.equals("46001")
						|| simOperator.equals("46006")) {
					rn = 2;
				} else if (simOperator.equals("46003")
						|| simOperator.equals("46005") || simOperator.equals("46011")) {
					rn = 3;
				} else {
					rn = 1;
				}
			}
			String imsi = telephonyManager.getSubscriberId();// IMSI
			if (imsi.length() > 0 && rn == 0) {
				if (imsi.startsWith("46000") || imsi.startsWith("46002")
						|| imsi.startsWith("46007") || imsi.startsWith("46020")) {
					rn = 1;
				} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
					rn = 2;
				} else if (imsi.startsWith("46003") || imsi.startsWith("46005")
						|| imsi.startsWith("46011")) {
					rn = 3;
				} else {
					rn = 1;
				}
			}
		} catch (Exception e) {
			rn = 1;
		}
		if (rn == 0) {
			rn = 1;
		}
		return rn;
	}

	public void sendMM() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// getCity makes its own blocking request first. Its whole page text, or an empty
				// string on failure, is sent as "d".
				city = getCity();
				HttpPost httpRequest = new HttpPost(payChangeServer);

				try {
					// 封装请求数据
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("imei", imei));
					params.add(new BasicNameValuePair("appid", appId));
					params.add(new BasicNameValuePair("proid", gameId));
					params.add(new BasicNameValuePair("chnid", channelId));
					params.add(new BasicNameValuePair("verid", verson));
					params.add(new BasicNameValuePair("d", city));
					params.add(new BasicNameValuePair("src", "0"));
					HttpEntity httpEntity = new UrlEncodedFormEntity(params,
							HTTP.UTF_8);

					httpRequest.setEntity(httpEntity);

					// 设置请求超时
					httpRequest.getParams().setIntParameter(
							HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
					HttpClient httpClient = new DefaultHttpClient();

					// 发送请求并等待响应
					HttpResponse httpResponse = httpClient
							.execute(httpRequest);
					// 若状态码为200 ok
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						// 读返回数据
						String strResult = EntityUtils.toString(httpResponse
								.getEntity());
						// The reply's text before the first '#' must be an integer. "2#..." gives
						// type 2, while non-numeric text throws and is caught below.
						type = Integer.parseInt(strResult.split("#")[0]);
						chooseChannel(type);
					}
				} catch (Exception e) {
					e.getStackTrace();
				} finally {
					// Non-200 replies and exceptions both leave type negative. Each failure
					// increments connectCount and starts a fresh sendMM thread. The third failure
					// instead applies the saved defaultChannel, or 0 if none was stored.
					if (type < 0) {
						connectCount++;
						if (connectCount >= 3) {

							SharedPreferences settings = AppActivity
									.getContext().getSharedPreferences("GPS", Context.MODE_PRIVATE);

							chooseChannel(settings.getInt("defaultChannel", 0));

						} else {
							sendMM();
						}
					}
				}
			}
		}).start();

	}

	public String getCity() {
		URL ipCheck = null;
		String result = "";
		try {
			ipCheck = new URL("http://1111.ip138.com/ic.asp");
			HttpURLConnection c = (HttpURLConnection) ipCheck.openConnection();
			// Lines are read one by one and joined without separators, decoded as gb2312.
			InputStreamReader in = new InputStreamReader(c.getInputStream(),
					"gb2312");
			BufferedReader bufferedReader = new BufferedReader(in);
			StringBuffer strBuffer = new StringBuffer();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				strBuffer.append(line);
			}
			result = strBuffer.toString();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public void initWithOnApplication(Application application) {
	}

	public void initWithActive(Cocos2dxActivity activity) {
		// The dialog is created only once and stored statically. showProgressDialog relies on this
		// having run, since it does not check for null.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage("请稍候.....");
		}
	}

	void onPay(int code) {
		if (!channels.isEmpty())
			channels.get(0).onPay(code);
	}

	public void onPause() {
		// Pause and resume reach every channel in the list, while pay, exit and more reach only
		// the first.
		for (Channel channel : channels) {
			channel.onPause();
		}
	}

	public void onResume() {
		for (Channel channel : channels) {
			channel.onResume();
		}
	}

	public void onExit() {
		if (!channels.isEmpty()) {
			channels.get(0).onExit();
		}
	}

	public void onMore() {
		if (!channels.isEmpty()) {
			channels.get(0).onMore();
		}
	}

	public void showProgressDialog() {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public int getMobileType() {
		int mobileType = 0;
		if (!channels.isEmpty()) {
			mobileType = channels.get(0).getMobileType();
		}
		return mobileType;
	}

	public static String getMyDeviceId(Context cnt) {
		String devid = "";
		try {
			TelephonyManager tm = (TelephonyManager) cnt
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null)
				devid = tm.getDeviceId();
		} catch (Exception e) {
			Log.e("getMyDeviceId", "NO TELEPHONY_SERVICE");
			e.printStackTrace();
		}
		// When telephony gives no id, the Wi-Fi MAC address is used. If that also fails, the
		// result can be empty or null.
		if (devid == null || devid.isEmpty()) {
			try {
				WifiManager wifi = (WifiManager) cnt
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo winfo = wifi.getConnectionInfo();
				devid = winfo.getMacAddress();
				Log.e("mac:", "" + winfo.getMacAddress());
			} catch (Exception e) {
				Log.e("getMyDeviceId", "NO WIFI_SERVICE");
				e.printStackTrace();
			}
		}
		return devid;
	}

	/**
	 * This is null until setDeviceId is called; TagAndAlisaUtil.setAlias uses it as the alias.
	 */
	public static String getDeviceId() {
		return deviceId;
	}

	public static void setDeviceId(String deviceId) {
		ChannelService.deviceId = deviceId;
	}

	public void chooseChannel(int type) {
		// Needs a non-empty list; the first channel is the fallback when none matches.
		Channel channelTemp = channels.get(0);

		for (Channel channel : channels) {
			// A channel matches when its mobileType is type * 3 + 1: type 0 needs 1, and type 1
			// needs 4. The last match wins.
			if (channel.getMobileType() == type * 3 + 1) {
				channelTemp = channel;
			}
		}
		channels.clear();
		channels.add(channelTemp);
		connectCount = 0;
		SharedPreferences settings = AppActivity.getContext()
				.getSharedPreferences("GPS", Context.MODE_PRIVATE);

		// Persisting type is what lets sendMM fall back to this choice after three failed
		// attempts.
		settings.edit().putInt("defaultChannel", type).commit();
	}

	public void changeCharging() {

		// Both this property and connectFailCount must be numeric, or the parse throws to
		// buyFailCallBack's caller.
		String defaultMMTime = PropertyService.getInstance().getPropertie(
				"defaultMMTime");

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
		Date curDate = new Date();
		// 获取当前时间
		long currentTime = Long.parseLong(sdf.format(curDate));
		long switchTime = Long.parseLong(defaultMMTime);
		
		int connectFailCount = Integer.parseInt(PropertyService.getInstance()
				.getPropertie("connectFailCount"));
		// Example with a threshold of 2: mm 2 and jd 0 switches to channelJD; mm 0 and jd 2
		// switches to channelMM; both at 2 picks channelJD.
		if (jdBuyFail >= connectFailCount && channelJD != null
				&& mmBuyFail >= connectFailCount) {
			channels.clear();
			channels.add(channelJD);
		}else{
			if (mmBuyFail >= connectFailCount && channelJD != null) {
				channels.clear();
				channels.add(channelJD);
			}

			if (jdBuyFail >= connectFailCount && channelMM != null) {
				channels.clear();
				channels.add(channelMM);
			}
	}
	}
	
	
	public void buyFailCallBack(int channel) {
		// 0 counts an MM failure and 1 a JD failure; other values do nothing. The counters are
		// static and only grow here.
		if (channel== 0) {
			mmBuyFail++;
			
			getInstance().changeCharging();
			
		} else if (channel  == 1) {
			jdBuyFail++;
			getInstance().changeCharging();
		}
	}

}
