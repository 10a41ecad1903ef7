/*
 * Logs the start and end of a native ad's video with the owning view's viewId under the
 * HuaweiFeedAdView tag.
 */
package ads;

import android.util.Log;

import com.galvitia.dailyhealthcn.HuaweiFeedAdView;
import com.huawei.hms.ads.VideoOperator;

/**
 * 视频原生广告的 VideoLifecycleListener，记录视频开始与结束事件。
 */
public final class FeedVideoListener extends VideoOperator.VideoLifecycleListener {

	public final HuaweiFeedAdView view;

	public FeedVideoListener(HuaweiFeedAdView view) {
		this.view = view;
	}

	@Override
	public void onVideoStart() {
		Log.i("HuaweiFeedAdView", "NativeAd video start: viewId=" + view.viewId);
	}

	/**
	 * Left empty, so play events produce no log line.
	 */
	@Override
	public void onVideoPlay() {
	}

	@Override
	public void onVideoEnd() {
		Log.i("HuaweiFeedAdView", "NativeAd video end: viewId=" + view.viewId);
	}
}
