/*
 * Lazily created singleton that sends the fixed CONTENT as plain text through the system share
 * chooser. initWithActivity must run before shareText, because shareText dereferences the stored
 * activity.
 */
package com.elvario.service;

import android.content.Intent;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AndroidShareService {
	public static final String CONTENT = "Watch ‘em Burn!  Join me as I blast these zombies back to the inferno from which they came.";
	public static AndroidShareService getInstance() {
		if (instance == null) {
			instance = new AndroidShareService();
		}
		return instance;
	}
	private static AndroidShareService instance = null;
	private Cocos2dxActivity activity;
	
	public void initWithActivity(Cocos2dxActivity activity) {
		this.activity = activity;
	}
	
	public void shareText() {
		Intent shareIntent = new Intent();
		  shareIntent.setAction(Intent.ACTION_SEND);
		  shareIntent.putExtra(Intent.EXTRA_TEXT, CONTENT);
		  shareIntent.setType("text/plain");
		  // Request code 1 marks this result. It is seen only if the activity forwards its results
		  // to android_onActivityResult, which just logs them.
		  activity.startActivityForResult(Intent.createChooser(shareIntent,  "Share"), 1);
	}
	
	
	public void android_onActivityResult(int requestCode, int resultCode,Intent data){
        Log.e("AndroidShareService", "onActivityResult: requestCode="+requestCode+"  resultCode="+resultCode);

    }
}
