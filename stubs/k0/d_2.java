// Stand-in for AndroidX Core's activity recreator (obfuscated name k0.d_2): main handler g; the reflective hooks stay null here.
package k0;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class d_2 {
    public static final Handler g = new Handler(Looper.getMainLooper());
    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;
}
