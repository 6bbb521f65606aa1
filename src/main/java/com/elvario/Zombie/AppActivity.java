/*
 * Starts the game's native bridge and its outside services when the activity is created, then
 * forwards each lifecycle callback to the services that take it, always after the matching super
 * call. onCreate hands the activity and application to JniService first and initialises the Yodo1,
 * Facebook, KTPlay and share service singletons. It then builds two carrier channels on one
 * billing plug-in class, MM as type 1 and JD as type 4, before ChannelService initialises them.
 * Pause and resume reach four services; start, restart, stop, destroy, new intents and permission
 * results reach Yodo1Service alone.
 */
package com.elvario.Zombie;

import android.content.Intent;
import android.os.Bundle;

import com.elvario.Zombie.util.NotificationStyleUtil;
import com.elvario.Zombie.util.TagAndAlisaUtil;
import com.elvario.channel.Channel;
import com.elvario.service.AndroidShareService;
import com.elvario.service.ChannelService;
import com.elvario.service.FaceBookService;
import com.elvario.service.JniService;
import com.elvario.service.KTPlayService;
import com.elvario.service.Yodo1Service;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the services and forwards the activity's lifecycle to them.
 */
public class AppActivity extends Cocos2dxActivity {

	// Carrier billing plug-in, loaded by Channel from the dex in R.raw.billing_plugin.
	private static final String BILLING_PLUGIN = "com.carrier.billing.BillingPlugin";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JniService.activity = this;
		JniService.initWithAppcation(getApplication());

		Yodo1Service.getInstance().initWithActivity(this);
		FaceBookService.getInstance().initWithActivity(this);
		KTPlayService.getInstance().initWithActivity(this);
		AndroidShareService.getInstance().initWithActivity(this);

		// The id is the telephony device id, else the Wi-Fi MAC, as ChannelServiceTest checks, and
		// it is stored before the channels are built.
		ChannelService.setDeviceId(ChannelService.getMyDeviceId(this));
		// Both channels load the same plug-in class from the same raw resource; the distinct file
		// names keep their dex copies apart, and tests find mm.dex in the app's private "raw"
		// directory.
		ChannelService.channelMM = new Channel(BILLING_PLUGIN, R.raw.billing_plugin, "mm.dex", this);
		ChannelService.channelMM.setMobileType(1);
		ChannelService.channelJD = new Channel(BILLING_PLUGIN, R.raw.billing_plugin, "jd.dex", this);
		ChannelService.channelJD.setMobileType(4);
		// ChannelService is set up before the channels get the activity; BillingPlugin reports a
		// pay as ": not initialised" unless its initWithActivity got this same activity.
		ChannelService.getInstance().init(this);
		ChannelService.getInstance().initWithActive(this);
		ChannelService.channelMM.initWithActivity(this);
		ChannelService.channelJD.initWithActivity(this);

		TagAndAlisaUtil.setAlias(this);
		NotificationStyleUtil.initCustomStyle(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Yodo1Service.getInstance().yd_onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Yodo1Service.getInstance().yd_onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Yodo1Service.getInstance().yd_onResume(this);
		FaceBookService.getInstance().faceBook_onResume(this);
		KTPlayService.getInstance().kt_onResume();
		// Reaches each channel ChannelService still holds: two at launch, and one once a channel
		// has been chosen, as ChannelServiceTest counts.
		ChannelService.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Yodo1Service.getInstance().yd_onPause(this);
		FaceBookService.getInstance().faceBook_onPause(this);
		KTPlayService.getInstance().kt_onPause();
		ChannelService.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Yodo1Service.getInstance().yd_onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Yodo1Service.getInstance().yd_destory(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Yodo1Service.getInstance().onNewIntent(this, intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Yodo1Service.getInstance().yd_onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three services get every result, whatever its request code; for request 9,
		// FaceBookService and AndroidShareService both log it in AppActivityTest.
		FaceBookService.getInstance().fb_onActivityResult(requestCode, resultCode, data);
		AndroidShareService.getInstance().android_onActivityResult(requestCode, resultCode, data);
		Yodo1Service.getInstance().yd_onActivityResult(this, requestCode, resultCode, data);
	}
}
