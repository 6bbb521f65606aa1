package com.elvario.Zombie.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.elvario.service.ChannelService;
import com.elvario.service.PropertyService;

import java.util.HashSet;
import java.util.Set;

public class TagAndAlisaUtil {

    private static final String TAG = "Jpush";

	private static Activity _activity = null;
	
    private static Editor editor = null;
	/**
	 * Alias and tags are set only while the "isFlag" entry of the "Alias" preferences is false or
	 * absent, and then the entry is set true. The editor is kept in a static field.
	 */
	public static void setAlias(final Activity activity){
		SharedPreferences preferences=activity.getSharedPreferences("Alias", Activity.MODE_PRIVATE);
		editor = preferences.edit();
		boolean flag= preferences.getBoolean("isFlag", false);
		if(!flag){
			String alias = ChannelService.getDeviceId();
			Alias(activity, alias);
			
			 // Tags embed property values, such as "channelId_" followed by the channelId
			 // property.
			 Set<String> tags = new HashSet<String>();
			 tags.add("channelId_"+PropertyService.getInstance().getPropertie("channelId"));
			 tags.add("rmblevel_"+PropertyService.getInstance().getPropertie("rmblevel"));
			 setTags(activity, tags);
			 editor.putBoolean("isFlag", true).commit();
		}
	}
	private static void Alias(Activity activity, String alias) {
		_activity = activity;
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				   Log.d(TAG, "设置别名");
			}
		});
	}

	/**
	 * Stores the activity statically and posts the log call to the UI thread.
	 */
	public static void setTags(Activity activity, Set<String> set) {
		_activity = activity;
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				   Log.d(TAG, "设置标签 " + set);
			}
		});
	 }

}
