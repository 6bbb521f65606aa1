package com.elvario.service;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Requests to the game's server. The answer goes back to native code on the GL thread.
 */
public class NetService {

	/**
	 * GETs the "gameServiceUrl" property followed by id, off the UI thread. A failure is printed
	 * and nothing is sent.
	 */
	public static void httpUrl(final String id) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = PropertyService.getInstance().getPropertie("gameServiceUrl") + id;
					final String msg = EntityUtils.toString(new DefaultHttpClient()
							.execute(new HttpGet(url)).getEntity(), "UTF-8");
					JniService.activity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							JniService.httpResponseMsg(msg);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
