/*
 * Runs one deferred action on a single target object, chosen by the integer kind. run() casts the
 * target to the type that kind expects, so a mismatched pair fails with a ClassCastException only
 * when it runs. Most branches make one call on the target. A few lock the target, drain a queue or
 * set on it, or restart an activity. The two final fields are the only state, so one instance can
 * run more than once.
 */
package ads;

import I4.U6;

import actions.ApplicationCallbackTask;

import android.app.Activity;
import android.app.Application;
import android.hardware.camera2.CameraDevice;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.X_2;
import androidx.lifecycle.v_2;

import com.galvitia.dailyhealthcn.HuaweiFeedAdView;
import com.huawei.hms.ads.nativead.NativeAd;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformViewsController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import s.H0_2;
import s.f0_2;

import util.DeferredTask;

import z.c0_2;
import z.o0_2;
import z.w0_2;

/** 按 kind 选择并执行一项延后操作。 */
public final class DeferredActionRunnable implements Runnable {
	/**
	 * Chooses the branch in run(). 11 does nothing, and any unlisted value (negative or above 25)
	 * reaches the default branch.
	 */
	public final int kind;
	public final Object target;

	public DeferredActionRunnable(int kind, Object obj) {
		this.kind = kind;
		target = obj;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				HuaweiFeedAdView.destroyDisposedAd((NativeAd) target);
				return;
			case 1: {
				androidx.lifecycle.J_2 owner = (androidx.lifecycle.J_2) target;
				v_2 registry = owner.f;
				// ON_PAUSE is dispatched only when b is zero. ON_STOP also needs c, which an
				// earlier run may have set, and d is set after it.
				if (owner.b == 0) {
					owner.c = true;
					registry.e(androidx.lifecycle.m_2.ON_PAUSE);
				}
				if (owner.a == 0 && owner.c) {
					registry.e(androidx.lifecycle.m_2.ON_STOP);
					owner.d = true;
					return;
				}
				return;
			}
			case 2: {
				b.l_2 holder = (b.l_2) target;
				Runnable pending = holder.b;
				// The pending runnable is cleared only after it returns, so if it throws it stays
				// in place and runs again next time.
				if (pending != null) {
					pending.run();
					holder.b = null;
					return;
				}
				return;
			}
			case 3:
				b.p_2.a((b.p_2) target);
				return;
			case 4: {
				c1.f_2 callback = (c1.f_2) target;
				// Under the lock on a, a set m skips the work. Otherwise l drops by one, and only
				// the step that lands exactly on zero calls a(). For example, 1 becomes 0 and
				// fires, while a later run from 0 to -1 stores an IllegalStateException in n
				// instead.
				synchronized (callback.a) {
					if (callback.m) return;
					long j = callback.l - 1;
					callback.l = j;
					if (j <= 0) {
						if (j < 0) {
							IllegalStateException illegalStateException = new IllegalStateException();
							synchronized (callback.a) {
								callback.n = illegalStateException;
							}
						} else {
							callback.a();
						}
					}
				}
				return;
			}
			case 5:
				com.cmic.gen.sdk.auth.d_2.c((com.cmic.gen.sdk.auth.d_2) target);
				return;
			case 6:
				((d0.z_2) target).a();
				return;
			case 7:
				((HandlerThread) target).quit();
				return;
			case 8:
				((h1.c_2) target).y();
				return;
			case 9:
				PlatformViewsController.b((PlatformViewsController) target);
				return;
			case 10: {
				Activity act = (Activity) target;
				if (act.isFinishing()) return;
				Handler mainHandler = k0.d_2.g;
				Method method = k0.d_2.f;
				int sdk = Build.VERSION.SDK_INT;
				if (sdk >= 28) {
					act.recreate();
					return;
				}
				// 反射重建不可用或失败时，退回普通的 recreate()。
				if ((sdk != 26 && sdk != 27 || method != null) && (k0.d_2.e != null || k0.d_2.d != null)) {
					// Both values read through k0.d_2.c and k0.d_2.b must be non-null, or control
					// falls through to the plain recreate() at the end.
					try {
						Object token = k0.d_2.c.get(act);
						if (token != null) {
							Object receiver = k0.d_2.b.get(act);
							if (receiver != null) {
								Application application = act.getApplication();
								k0.c_2 callback = new k0.c_2(act);
								// The callback is registered before the restart, and an
								// ApplicationCallbackTask with the same application and callback
								// is posted on both the success and the failure path.
								application.registerActivityLifecycleCallbacks(callback);
								mainHandler.post(new DeferredTask(callback, token, 5, false));
								boolean careOreo = sdk == 26 || sdk == 27;
								try {
									// Only API 26 and 27 invoke the reflected method with the
									// token; the other versions reaching here still call
									// recreate().
									if (careOreo) {
										method.invoke(receiver, token, null, null, 0, false, null, null, false, false);
									} else {
										act.recreate();
									}
								} catch(Throwable th2) {
									mainHandler.post(new ApplicationCallbackTask(5, application, callback));
									throw th2;
								}
								mainHandler.post(new ApplicationCallbackTask(5, application, callback));
								return;
							}
						}
					} catch(Throwable th) {
						// 交由下方的 recreate() 兜底
					}
				}
				act.recreate();
				return;
			}
			case 11:
				return;
			case 12: {
				n5.e_2 queue = (n5.e_2) target;
				ArrayList fifo = queue.f;
				// Entries run from the head while l stays null, so an entry that sets l halts the
				// drain. Each entry is removed only after its runnable returns.
				while (!fifo.isEmpty() && queue.l == null) {
					((o5.e_2) fifo.get(0)).a.run();
					fifo.remove(0);
				}
				return;
			}
			case 13:
				((p1.c_2) target).h.c();
				return;
			case 14:
				((p1.r_2) target).m--;
				return;
			case 15: {
				p1.x_2 callback = (p1.x_2) target;
				callback.a.postVsyncCallback(callback);
				return;
			}
			case 16: {
				r5.b_2 streamHandler = (r5.b_2) target;
				EventChannel.EventSink eventSink = streamHandler.b;
				ConnectivityManager manager = (ConnectivityManager) streamHandler.a.b;
				eventSink.success(o2.l_2.i(manager.getNetworkCapabilities(manager.getActiveNetwork())));
				return;
			}
			case 17:
				((CameraDevice) target).close();
				return;
			case 18: {
				X_2 closer = (X_2) target;
				if (closer.b) return;
				s.A_2 camera = (s.A_2) closer.d;
				U6.f(null, camera.f.L == 8 || camera.f.L == 7);
				s.A_2 current = (s.A_2) closer.d;
				if (current.c()) {
					current.f.J(true);
					return;
				} else {
					current.f.K(true);
					return;
				}
			}
			case 19:
				((s.L_2) target).i.c();
				return;
			case 20:
				((K.i_2) target).b();
				return;
			case 21: {
				f0_2 session = (f0_2) target;
				// The finally block empties b even if i() throws, so a failed batch is not handed
				// over again.
				synchronized (session.a) {
					if (!session.b.isEmpty()) {
						try {
							session.i(session.b);
						} finally {
							session.b.clear();
						}
					}
				}
				return;
			}
			case 22: {
				LinkedHashSet purgeable = (LinkedHashSet) target;
				Iterator it = purgeable.iterator();
				while (it.hasNext()) {
					H0_2 h0 = (H0_2) it.next();
					h0.c(h0);
				}
				return;
			}
			case 23:
				((t.p_2) target).b.onCameraAccessPrioritiesChanged();
				return;
			case 24: {
				y.c_2 owner = (y.c_2) target;
				i0.h pending = owner.g;
				if (pending != null) {
					pending.b(null);
					owner.g = null;
				}
				return;
			}
			case 25: {
				c0_2 controller = (c0_2) target;
				// Under w, y is cleared and any queued x is detached before f() receives it, so
				// the same value is not passed on twice.
				synchronized (controller.w) {
					controller.y = null;
					o0_2 next = controller.x;
					if (next != null) {
						controller.x = null;
						controller.f(next);
					}
				}
				return;
			}
			default:
				((w0_2) target).r();
				return;
		}
	}
}
