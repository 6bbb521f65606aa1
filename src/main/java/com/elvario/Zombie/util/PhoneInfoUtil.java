package com.elvario.Zombie.util;

import com.elvario.service.ChannelService;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PhoneInfoUtil {

	/**
	 * The telephony device id, else the Wi-Fi MAC, of the running activity's device.
	 */
	public static String getDeviceId() {
		return ChannelService.getMyDeviceId(Cocos2dxActivity.getContext());
	}
}
