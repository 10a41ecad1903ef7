// Stand-in for the carrier sign-in SDK's internal auth task (obfuscated name com.cmic.gen.sdk.auth.d_2).
package com.cmic.gen.sdk.auth;

public class d_2 {
    public static void c(d_2 task) {
    }
}
