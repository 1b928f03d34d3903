/*
 * Shows messages through one static Toast built on App.getInstance(), reusing it across calls and
 * swapping its text when the message changes. oldMsg and the two timestamps are shared by
 * showShortToast, showTimeToast and show. A repeated identical text is shown again only when the
 * clock has moved past the stored time, by more than 0 ms in showShortToast and by more than 1 ms
 * in show.
 */
package com.bravario.oursky.util;

import android.content.Context;
import android.widget.Toast;

import com.bravario.oursky.App;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtils {
	
	private static Toast toast = null;
	private static long firstTimes;
	private static long secondTimes;
	private static String oldMsg;
	
	/**
	 * Toast的重复显示
	 * 
	 * @param context
	 * @param resId
	 */
	public static void showShortToast(Context context,int resId){
		showShortToast(context,context.getString(resId));
	}
	
	/**
	 * Toast的重复显示显示，限制提示时间和提示内容
	 * 
	 * @param context
	 * @param text
	 */
	public static void showShortToast(Context context,String text){
		// 判断Toast是否已创建
		if(toast ==null){
			toast = Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT);
			toast.show();
			firstTimes = System.currentTimeMillis();
		}else{
			secondTimes = System.currentTimeMillis();
			toast.setDuration(Toast.LENGTH_SHORT);
			//如果两次提示提示的内容相同
			if(text.equals(oldMsg)){
				if(secondTimes - firstTimes > 0){
					toast.show();
				}
			}else{
				oldMsg = text;
				toast.setText(text);
				toast.show();
			}
		}
		
		firstTimes = secondTimes;
	}
	
	/**
	 * 显示长时间提示
	 * 
	 * @param context
	 * @param text
	 * @return
	 */
	public static Toast showTimeToast(Context context, String text){
		// Prepares the shared toast with a long duration and the new text but never calls show,
		// leaving that to the caller, for example through showMyToast.
		if (toast == null) {
			toast = Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG);
			firstTimes = System.currentTimeMillis();
		} else {
			secondTimes = System.currentTimeMillis();
			toast.setDuration(Toast.LENGTH_LONG);
			if (text.equals(oldMsg)) {
				if (secondTimes - firstTimes > 0) {
				}
			} else {
				oldMsg = text;
				toast.setText(text);
			}
		}
		
		firstTimes = secondTimes;
		return toast;
	}
	
	/**
	 * 自己定义提示时间
	 * 
	 * @param toast
	 * @param cnt
	 */
	public static void showMyToast(final Toast toast, final int cnt) {
		// Shows the toast at once and again every 3000 ms, then cancels both the toast and the
		// timer after cnt ms; cnt 7000 gives shows at 0, 3000 and 6000 ms and a cancel at 7000 ms.
		if (toast == null) return;
		
		final Timer timer = new Timer();
		
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.show();
			}
		}, 0, 3000);
		
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				toast.cancel();
				timer.cancel();
			}
		}, cnt);
	}

	
	public static void show(String s) {
		if (toast == null) {
			toast = Toast.makeText(App.getInstance(), s, Toast.LENGTH_LONG);
			toast.show();
			firstTimes = System.currentTimeMillis();
		} else {
			secondTimes = System.currentTimeMillis();
			toast.setDuration(Toast.LENGTH_LONG);
			if (s.equals(oldMsg)) {
				if (secondTimes - firstTimes > 1) {
					toast.show();
				}
			} else {
				oldMsg = s;
				toast.setText(s);
				toast.show();
			}
		}
		firstTimes = secondTimes;
	}
}
