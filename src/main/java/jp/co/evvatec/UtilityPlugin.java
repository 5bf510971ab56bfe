/*
 * Static helpers that take the caller's Activity: they check whether a package is installed, open
 * a store page, read this app's version name and copy text to the clipboard.
 */
package jp.co.evvatec;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;

public class UtilityPlugin {
  public static boolean IsInstallApplication(Activity activity, String packageName) {
    PackageManager pm = activity.getPackageManager();
    try {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that exception becomes false.
        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        return true;
    }catch (NameNotFoundException e) {
    return false;
    }
  }
	
  public static void OpenStore(Activity activity) {
    Uri uri = Uri.parse("market://details?id=jp.co.evvatec.balancekan");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    activity.startActivity(intent);

  }
	
  public static String GetApplicationVersionName(Activity activity) {
    PackageManager pm = activity.getPackageManager();
    PackageInfo packageInfo;
    try {
        packageInfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        return packageInfo.versionName;
    } catch(NameNotFoundException e) {
      return "";
    }
  }
	
  public static void CopyClipBoard(final Activity activity, final String text) {
    // The clipboard write is posted to the UI thread, so this method returns before the clip is
    // set.
    activity.runOnUiThread(new Runnable() {
      public void run() {
	  ClipData.Item clipItem = new ClipData.Item(text);
	  String[] mimeType = new String[1];
	  mimeType[0] = ClipDescription.MIMETYPE_TEXT_PLAIN;
	  // Plain-text clip labelled "text_data" that holds the single item.
	  ClipData dataToClip = new ClipData(new ClipDescription("text_data", mimeType), clipItem);
	  ClipboardManager clipBoard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
	  clipBoard.setPrimaryClip(dataToClip);
      }
    });
  }
}
