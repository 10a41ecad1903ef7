// Stand-in for ML Kit's constructor access marker of RunConfig (zzv).
package com.google.mlkit.acceleration.internal;

public final class zzv {
}
