// Stand-in for ML Kit's shaded to-string value holder (obfuscated name h1_2): name a, value b, next holder c.
package com.google.android.gms.internal.mlkit_acceleration;

public final class h1_2 {
    public String a;
    public Object b;
    public h1_2 c;
}
