/*
 * Full-screen host for a mediation full-screen video ad, passed in through the static pendingAd.
 * onResume moves the ad into currentAd before clearing the static, so this activity owns it, then
 * attaches an InterstitialAdListener and shows it. The ad's mediation manager is destroyed either
 * in releaseAndFinish or in onDestroy. releaseAndFinish nulls currentAd, so onDestroy does not
 * destroy the same ad a second time.
 */
package com.galvitia.dailyhealthcn;

import util.AppLogger;

import ads.InterstitialAdListener;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

public final class InterstitialAdActivity extends Activity {
   public FrameLayout container;
   public static volatile TTFullScreenVideoAd pendingAd;
   public TTFullScreenVideoAd currentAd;
   public boolean finishing;

   /**
    * Guarded by finishing, so repeated calls release and finish only once. Destroy errors are
    * logged, and finish still runs.
    */
   public final void releaseAndFinish() {
      if (!this.finishing) {
         this.finishing = true;
         try {
            TTFullScreenVideoAd ad = this.currentAd;
            if (ad != null) {
               MediationFullScreenManager manager = ad.getMediationManager();
               if (manager != null) {
                  manager.destroy();
               }
            }
         } catch (Exception e) {
            AppLogger.logError("destroy interstitial ad error: ", e.getMessage(), "InterstitialAdActivity");
         }

         this.currentAd = null;
         this.finish();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.container = new FrameLayout(this);
      this.container.setBackgroundColor(-16777216);
      this.setContentView(this.container);
   }

   @Override
   public final void onDestroy() {
      // Covers exits that bypass releaseAndFinish, such as the system destroying the activity
      // while the ad is held.
      try {
         TTFullScreenVideoAd ad = this.currentAd;
         if (ad != null) {
            MediationFullScreenManager manager = ad.getMediationManager();
            if (manager != null) {
               manager.destroy();
            }
         }
      } catch (Exception e) {
         AppLogger.logError("destroy interstitial ad error: ", e.getMessage(), "InterstitialAdActivity");
      }

      this.currentAd = null;
      super.onDestroy();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Once finishing is set, a resume does not try to show another ad.
      if (!this.finishing) {
         TTFullScreenVideoAd ad = pendingAd;
         if (ad == null) {
            Log.e("InterstitialAdActivity", "No pending interstitial ad");
            this.finish();
         } else {
            this.currentAd = ad;
            pendingAd = null;
            ad.setFullScreenVideoAdInteractionListener(new InterstitialAdListener(this));

            try {
               ad.showFullScreenVideoAd(this);
            } catch (Exception e) {
               Log.e("InterstitialAdActivity", "showFullScreenVideoAd error: " + e.getMessage());
               this.releaseAndFinish();
            }

         }
      }
   }

   @Override
   public final void onStop() {
      super.onStop();
      // Leaving the screen ends the activity unless it is already finishing.
      if (!this.isFinishing()) {
         this.finish();
      }

   }
}
