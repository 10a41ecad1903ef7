/*
 * Creates a HuaweiFeedAdView for Flutter from creation arguments decoded by StandardMessageCodec.
 * adUnitId, widthDp and viewId are each read from the argument map only when the value has the
 * expected type. The fallbacks are an empty id (which makes the view skip loading), 360 dp, and
 * the platform view's integer id as a string. A non-Map argument gets all three fallbacks, and the
 * view is built with the stored activity rather than the context passed in.
 */
package com.galvitia.dailyhealthcn;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public final class HuaweiFeedAdViewFactory extends PlatformViewFactory {
   private final Activity activity;


   public HuaweiFeedAdViewFactory(Activity activity) {
      super(StandardMessageCodec.INSTANCE);
      this.activity = activity;
   }

   @Override
   public PlatformView create(Context context, int viewId, Object args) {
      Map params = args instanceof Map ? (Map)args : null;
      String adUnitId = null;
      if (params != null) {
         Object adUnitIdValue = params.get("adUnitId");
         if (adUnitIdValue instanceof String) {
            adUnitId = (String)adUnitIdValue;
         }
      }

      if (adUnitId == null) {
         adUnitId = "";
      }

      float widthDp;
      if (params != null) {
         Object widthValue = params.get("widthDp");
         // Any Number is accepted, so either an int or a double from Dart works; 320 becomes
         // 320.0f.
         Number widthNumber = widthValue instanceof Number ? (Number)widthValue : null;
         widthDp = widthNumber != null ? widthNumber.floatValue() : 360.0F;
      } else {
         widthDp = 360.0F;
      }

      String viewIdArg = null;
      if (params != null) {
         Object viewIdValue = params.get("viewId");
         if (viewIdValue instanceof String) {
            viewIdArg = (String)viewIdValue;
         }
      }

      String viewIdStr = viewIdArg;
      if (viewIdStr == null) {
         viewIdStr = String.valueOf(viewId);
      }

      return new HuaweiFeedAdView(this.activity, adUnitId, widthDp, viewIdStr);
   }
}
