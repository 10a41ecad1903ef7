/*
 * Full-screen host that shows one HMS interstitial ad, handed over through the static pendingAd
 * field. onResume takes the ad and clears the static so the ad is shown only once, then attaches a
 * listener and shows it on this activity; with no pending ad it finishes at once. Once dismissed
 * is set, later resumes do nothing. onStop finishes the activity so it does not stay in the back
 * stack.
 */
package com.galvitia.dailyhealthcn;

import ads.HuaweiAdListener;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.huawei.hms.ads.InterstitialAd;

public final class HuaweiInterstitialAdActivity extends Activity {
   public static volatile InterstitialAd pendingAd;
   public FrameLayout container;
   public boolean dismissed;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.container = new FrameLayout(this);
      // Opaque black (0xFF000000) behind the ad.
      this.container.setBackgroundColor(-16777216);
      this.setContentView(this.container);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (!this.dismissed) {
         InterstitialAd ad = pendingAd;
         if (ad == null) {
            Log.e("HmsInterstitialAdActivity", "No pending interstitial ad");
            this.finish();
         } else {
            pendingAd = null;
            ad.setAdListener(new HuaweiAdListener(2, this));

            try {
               ad.show(this);
            } catch (Exception e) {
               Log.e("HmsInterstitialAdActivity", "interstitial show error: " + e.getMessage(), e);
               // Skips a second finish if dismissed was already set before the show call failed.
               if (this.dismissed) {
                  return;
               }

               this.dismissed = true;
               this.finish();
            }

         }
      }
   }

   @Override
   public final void onStop() {
      super.onStop();
      if (!this.isFinishing()) {
         this.finish();
      }

   }
}
