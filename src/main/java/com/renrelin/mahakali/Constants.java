/*
 * Static helpers and preference names shared with the activity: a connectivity check, the screen
 * width, and a blocking URL read that returns the body as text.
 */
package com.renrelin.mahakali;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.WindowManager;

import java.io.InputStream;
import java.net.URL;

public class Constants {
	/**
	 * Keys read and written in the SharedPreferences file named by PREFERENCE_NAME.
	 */
	public static final String PREFERENCE_COUNTER = "Counter";
	public static final String PREFERENCE_IS_RATED = "isRated";	
	public static final String PREFERENCE_NAME = "RenreLinCDappTry";
	public static final String PREFERENCE_IS_REGISTERED ="isRegistered";
	
	public static boolean isOnline(Activity context) {
		
		
	      ConnectivityManager cm =
	          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	      
	      // getActiveNetworkInfo returns null when there is no default network, so null counts as
	      // offline.
	      NetworkInfo netInfo = cm.getActiveNetworkInfo();
	      
	      if (netInfo != null && netInfo.isConnected()) {
	    	  return true;
	      }
	      else{
	       return false;
	      }
	}
	
	//Get the screen width of the current activity
	public static int getScreenWidth(Activity context) {
		
	      WindowManager wm = context.getWindowManager();
	      Display display = wm.getDefaultDisplay();
	      return display.getWidth();  // deprecated
		
	}
	
	/**
	 * Reads the whole response on the calling thread in chunks of up to 1024 bytes, turning each
	 * chunk into a String with the platform default charset and appending it. Any exception ends
	 * the read, and the text gathered so far is returned, which is empty if nothing arrived.
	 */
	public static String getResponseFromServer(String urlString){
		// Get Response from Server
				String replyFromServer = "";
				InputStream is = null;
				byte[] b = new byte[1024];
				int i ;		
				try {
					URL url = new URL(urlString);
					java.net.URLConnection urlConnection = url.openConnection();
					is = urlConnection.getInputStream();
					
					while( (i = is.read(b)) != -1 ){
						String buffer = new String(b, 0, i);
						replyFromServer += buffer;
					}
						
				}catch(Exception E){
					
				}
				
				return replyFromServer;
	}
		
}
