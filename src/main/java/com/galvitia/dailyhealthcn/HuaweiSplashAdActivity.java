/*
 * Shows an HMS splash ad for the id left in the static pendingAdId and publishes this activity in
 * the static instance field while it lives. onCreate starts the load and a 2000 ms timeout task; a
 * missing or blank id finishes at once. finishSplash is the common exit. It runs once through
 * finishRequested and cancels both posted tasks before finishing. Coming back to the app after
 * leaving it finishes the splash instead of resuming it.
 */
package com.galvitia.dailyhealthcn;

import kotlin.text.StringsKt;

import ads.HuaweiSplashLoadListener;
import ads.HuaweiSplashTimeoutTask;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

public final class HuaweiSplashAdActivity extends Activity {
   public static volatile HuaweiSplashAdActivity instance;
   public static volatile String pendingAdId;
   public boolean finishRequested;
   public boolean leftForeground;
   public boolean splashShown;
   public SplashView splashView;
   public final Handler handler = new Handler(Looper.getMainLooper());
   public final HuaweiSplashTimeoutTask timeoutTask = new HuaweiSplashTimeoutTask(this, 0);
   public final HuaweiSplashTimeoutTask finishTask = new HuaweiSplashTimeoutTask(this, 1);

   public final void finishSplash() {
      if (!this.finishRequested) {
         this.finishRequested = true;
         // Both tasks are removed so neither can fire against an activity that is already
         // finishing.
         this.handler.removeCallbacks(this.timeoutTask);
         this.handler.removeCallbacks(this.finishTask);
         this.finish();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_huawei_splash_ad);
      instance = this;
      String adId = pendingAdId;
      if (adId != null && !StringsKt.isBlank(adId)) {
         SplashView view = this.findViewById(R.id.hw_splash_view);
         this.splashView = view;
         view.setSloganResId(R.drawable.splash_slogan);
         view.setLogo(this.findViewById(R.id.hw_splash_logo));
         view.setLogoResId(R.mipmap.ic_launcher);
         view.setMediaNameResId(R.string.media_name);
         view.load(adId, 1, (new AdParam.Builder()).build(), new HuaweiSplashLoadListener(this));
         this.handler.postDelayed(this.timeoutTask, 2000L);
      } else {
         Log.e("HmsSplashAdActivity", "No pending splash adId");
         this.finishSplash();
      }
   }

   @Override
   public final void onDestroy() {
      this.handler.removeCallbacks(this.timeoutTask);
      this.handler.removeCallbacks(this.finishTask);
      this.splashView = null;
      // Cleared only if the field still points here, so a newer splash that replaced it stays
      // published.
      if (instance == this) {
         instance = null;
      }

      super.onDestroy();
   }

   @Override
   public final void onPause() {
      super.onPause();
      this.leftForeground = true;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // onResume also runs on first start, but leftForeground becomes true only after onPause, so
      // only a return from the background finishes here.
      if (this.leftForeground) {
         Log.i("HmsSplashAdActivity", "resumed after leaving foreground -> dismiss splash, go main");
         this.finishSplash();
      }

   }
}
