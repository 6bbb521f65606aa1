/*
 * Connects the Facebook SDK's link sharing and app-event logging to the Cocos2d-x game.
 * initWithActivity stores the activity, initializes the SDK and builds a share dialog whose
 * callback is tied to a callback manager. faceBookShare shows a fixed link, title and description.
 * The result comes back through fb_onActivityResult, which the activity must call with its
 * results, and is then reported to native code via JniService. faceBook_onResume and
 * faceBook_onPause switch app-event activation on and off.
 */
package com.elvario.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FaceBookService {
	
	public static final String TAG = "FaceBookService";
	
	private static FaceBookService instance = null;

	private CallbackManager callbackManager;
	
	private ShareDialog shareDialog;
	
	/**
	 * Static so the SDK callbacks can reach it; initWithActivity sets it.
	 */
	private static Cocos2dxActivity activity;
	
	private static String shareURI = "https://play.google.com/store/apps/details?id=com.drateno.zombiehunterkkfree";
	private static String shareDescription = "Watch ‘em Burn!  Join me as I blast these zombies back to the inferno from which they came.";
	private static String shareTitile = "";
	
	public static FaceBookService getInstance() {
		if (instance == null) {
			instance = new FaceBookService();
		}
		return instance;
	}
	
	public void initWithActivity(Cocos2dxActivity activity) {
		
		FaceBookService.activity = activity;
		facebook_init(activity);
	}
	
	private void facebook_init(Activity activity){
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(activity);
        // Each outcome is posted to the GL thread before JniService is called. Cancel and error
        // both report shareFail.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            	FaceBookService.activity.runOnGLThread(new Runnable(){
            		public void run(){
            			 Log.e("Share", "Success");
            			JniService.shareSuccess();
            		}
            	 });
            }

            @Override
            public void onCancel() {
            	FaceBookService.activity.runOnGLThread(new Runnable(){
            		public void run(){
            			 Log.e("Share", "Cancle");
            			JniService.shareFail();
            		}
            	 });
            }

            @Override
            public void onError(FacebookException error) {
            	FaceBookService.activity.runOnGLThread(new Runnable(){
            		public void run(){
            			Log.e("Share", "Fail");
            			JniService.shareFail();
            		}
            	 });
            }
        });
		}
	
	public void faceBookShare(){
            // If link content cannot be shown, nothing is displayed and neither shareSuccess nor
            // shareFail is called.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle(shareTitile)
                        .setContentDescription(
                        		shareDescription)
                        .setContentUrl(Uri.parse(shareURI))
                        .build();
                shareDialog.show(linkContent);
            }
	}
	
	public void fb_onActivityResult(int requestCode, int resultCode, Intent data) {
		// Needs initWithActivity first, since callbackManager is created there. This routing is
		// what delivers share results to the registered callback.
		callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode="+requestCode+"  resultCode="+resultCode);
    }
	
	public void faceBook_onResume(Cocos2dxActivity context) {
		// Uses the passed context, not the stored activity.
		AppEventsLogger.activateApp(context);
	}
	
	public void faceBook_onPause(Cocos2dxActivity context) {
		AppEventsLogger.deactivateApp(context);
	}
}
