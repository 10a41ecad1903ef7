/*
 * Abstract type that implements q0_2 and declares no members of its own.
 */
package com.google.android.gms.internal.mlkit_acceleration;

public abstract class z_2 implements q0_2 {
}
