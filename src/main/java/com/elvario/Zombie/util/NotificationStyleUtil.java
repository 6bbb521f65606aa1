/*
 * initCustomStyle hands one activity to three private style setters, always in the order 01, 02,
 * 03, and returns nothing.
 */
package com.elvario.Zombie.util;

import android.app.Activity;

public class NotificationStyleUtil {
	public static void initCustomStyle(Activity activity){
		setCustomStyle01(activity);
		setCustomStyle02(activity);
		setCustomStyle03(activity);
	}
	
	private static void setCustomStyle01(Activity activity){
		}

	private static void setCustomStyle02(Activity activity){
		}
	private static void setCustomStyle03(Activity activity){
	}
}
