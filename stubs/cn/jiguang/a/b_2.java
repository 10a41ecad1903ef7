// Stand-in for the Kotlin SharedPreferences edit helper merged under an obfuscated name (b_2.j): stores a boolean.
package cn.jiguang.a;

import android.content.SharedPreferences;

public final class b_2 {
    public static void j(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
