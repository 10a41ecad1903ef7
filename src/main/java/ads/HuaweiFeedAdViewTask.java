package ads;

import com.galvitia.dailyhealthcn.HuaweiFeedAdView;

/** 在主线程上对 HuaweiFeedAdView 执行的延后操作。 */
public final class HuaweiFeedAdViewTask implements Runnable {
	public final int kind;
	public final HuaweiFeedAdView view;

	public HuaweiFeedAdViewTask(HuaweiFeedAdView v, int kind) {
		this.kind = kind;
		view = v;
	}

	@Override
	public final void run() {
		// Kind 0 reports the failed load (empty ad unit id); every other value starts the load.
		switch (kind) {
			default:
				HuaweiFeedAdView.startLoad(view);
				break;
			case 0:
				HuaweiFeedAdView.reportLoadFailed(view);
				break;
		}
	}
}
