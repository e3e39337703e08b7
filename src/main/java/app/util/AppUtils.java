/*
 * Static helpers for the app: counters and boolean flags kept in SettingsStore, a per-process
 * typeface cache, version lookup, Play Store and email intents, and event logging. Logging sends
 * each event both to the registered EventSink and to Analytics, so setListener must be called
 * before any event is logged.
 */
package app.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import app.analytics.Analytics;

public class AppUtils
{

  /**
   * Reads the counter written by incrementActivityUseCount, or 0 if none was ever stored.
   */
  public static int getActivityUseCount()
  {
    return SettingsStore.getInstance().getInt("activity_use_count", 0);
  }

  /**
   * Keyed by asset path, so each font file is loaded only once per process.
   */
  static Map<String, Typeface> typefaceCache = new HashMap<>();

  public static Typeface loadTypeface( String name, Context cxt ) {
    Typeface result = typefaceCache.get( name );
    if( result == null ) {
      AssetManager manager = cxt.getAssets();
      result = Typeface.createFromAsset( manager, name );
      typefaceCache.put( name, result );
    }
    return result;
  }

  /**
   * Returns null when the package lookup fails.
   */
  public static String getVersionName(Context context){
    PackageManager manager = context.getPackageManager();
    try {
      PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
      return info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Tries the market: URI first; if no activity can handle it, it opens the web store page
   * instead, without the added flags.
   */
  public static void rateApp(Activity activity) {
    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    int flags =
      Intent.FLAG_ACTIVITY_NO_HISTORY |
        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
        Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
    intent.addFlags(flags);
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
  }

  /**
   * Every exception is swallowed, so if nothing can handle mailto the call simply does nothing.
   */
  public static void sendEmail(Activity activity, String email, String subject, String body) {
    try {
      Uri uri = Uri.parse("mailto:" + email);
      Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
      intent.putExtra(Intent.EXTRA_SUBJECT, subject);
      intent.putExtra(Intent.EXTRA_TEXT, body);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
    } catch (Exception e) {
    }
  }

  public interface EventSink {
    void onEvent(String ev, Map<String, String> data);
  }

  /**
   * trackEvent and logEvent call this directly, so setListener must run before either is used.
   */
  static private EventSink listener;

  public static void setListener( EventSink listener ) {
    AppUtils.listener = listener;
  }

  public static void trackEvent(String eventName, Map<String, String> data) {
    listener.onEvent(eventName, data);
    Analytics.logEvent(eventName, data);
  }

  /**
   * Arguments are read as key/value pairs, and an odd trailing one is dropped: ("a","1","b") gives
   * {a=1}. A repeated key keeps its last value.
   */
  public static void logEvent(String eventName, String... args) {
    Map<String, String> data = new HashMap<>();
    if(args != null) {
      int size = args.length;
      if(size % 2 != 0) {
        size --;
      }
      for(int i = 0; i< size;i+=2) {
        data.put(args[i], args[i+1]);
      }
    }
    listener.onEvent(eventName, data);
    Analytics.logEvent(eventName, data);
    Logger.log("event", eventName);
  }

  public static boolean getFlag(String key) {
    return SettingsStore.getInstance().getBoolean(key, false);
  }

  public static void incrementActivityUseCount() {
    int usage = SettingsStore.getInstance().getInt("activity_use_count", 0);
    SettingsStore.getInstance().putInt("activity_use_count", usage + 1);
  }

  public static void markFlag(String key) {
    SettingsStore.getInstance().putBoolean(key, true);
  }

  public static boolean isKeyguardLocked() {
    Context context = AppContext.current();
    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    return keyguardManager.inKeyguardRestrictedInputMode();
  }

  /**
   * markPremiumBought sets this same key, broadcasts "app_premium_bought" and logs an event.
   */
  public static boolean isPremiumBought() {
    return SettingsStore.getInstance().getBoolean("xqxvsdf", false);
  }

  public static void markPremiumBought() {
    SettingsStore.getInstance().putBoolean("xqxvsdf", true);
    Intent intent = new Intent("app_premium_bought");
    AppContext.current().sendBroadcast(intent);
    AppUtils.logEvent("User_Did_Bought_Premium");
  }
}
