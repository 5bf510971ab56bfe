/*
 * Retries tracking-URL GET requests until each succeeds, using static shared state.
 * setTrackingUrlArray queues a URL and callTrackingApi sends one; a failure re-queues it and
 * restarts a Timer, whose task posts checkTrackingApi to the Handler's thread to resend every
 * queued URL. A success removes its URL, and an empty queue stops the timer.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.sysalia.android.HandlerManager;
import jp.co.sysalia.android.HashMapEX;
import jp.co.sysalia.android.NetUtil;

public class MSPVATrackingCheck {

  private static Handler mHandler = new Handler();

  private static ArrayList<String> trackingUrlArray = null;

  /**
   * Counts finished retry rounds; it also sets the timer interval and caps retries.
   */
  private static int trackingCount = 0;

  private static Timer timer = null;

  public static void resetTrackingCount() {
    trackingCount = 0;
  }

  private static class TrackingApiCheckTask extends TimerTask {

    @Override
    public void run() {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          checkTrackingApi();
          // Incremented after the round, so the cap check inside checkTrackingApi sees only
          // earlier rounds.
          trackingCount++;
        }
      });
    }
  }

  private static TrackingApiCheckTask trackingApiCheckTask = null;

  public static ArrayList<String> getTrackingUrlArray() {
    if (trackingUrlArray == null) {
      trackingUrlArray = new ArrayList<String>();
    }
    return trackingUrlArray;
  }

  public static void setTrackingUrlArray(String url) {
    if (trackingUrlArray == null) {
      trackingUrlArray = new ArrayList<String>();
    }
    if (!trackingUrlArray.contains(url)) {
      trackingUrlArray.add(url);
    }
  }

  public static void checkTrackingApi() {
    // With the count starting at 0, the 52nd round clears the queue instead of resending it.
    if (trackingCount > 50) {
      trackingUrlArray.clear();
      stopTimer();
      trackingCount = 0;
    } else {
      for (int i = 0; i < trackingUrlArray.size(); i++) {
        callTrackingApi(trackingUrlArray.get(i));
      }
    }
  }

  public static void callTrackingApi(final String url) {
    HandlerManager.initialize();

    new NetUtil().get(url, new NetUtil.NetUtilJSONCallback() {
      @Override
      public void response(NetUtil netUtil, HashMapEX json) {
        if (netUtil.isSuccess()) {
          if (trackingUrlArray.contains(url)) {
            trackingUrlArray.remove(url);
          }
          if (trackingUrlArray.size() == 0) {
            stopTimer();
          }
        } else {
          if (!trackingUrlArray.contains(url)) {
            trackingUrlArray.add(url);
          }
          startTimer();
        }
        netUtil.cleanUp();
      }
    });
  }

  public static void startTimer() {
    // Cancelling first keeps a single timer; stopTimer also drops the old task, so a new one is
    // built, since a scheduled TimerTask cannot be scheduled again.
    stopTimer();
    timer = new Timer(false);
    if (trackingApiCheckTask == null) {
      trackingApiCheckTask = new TrackingApiCheckTask();
    }
    // Delay and period are both (trackingCount + 1) minutes, e.g. a count of 2 gives 180000 ms.
    timer.schedule(trackingApiCheckTask, (trackingCount + 1) * 1000 * 60,
            (trackingCount + 1) * 1000 * 60);
  }

  public static void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer.purge();
      timer = null;
      trackingApiCheckTask = null;
    }
  }
}
