// Stand-in for ML Kit's shaded string splitter (util.Splitter): separator strategy, whether empty parts are dropped, trimmer.
package util;

import checks.TrimMatcher;

import com.google.android.gms.internal.mlkit_acceleration.l0_2;

public final class Splitter {
    public final l0_2 strategy;
    public final boolean omitEmptyStrings;
    public final TrimMatcher trimmer;

    public Splitter(l0_2 strategy, boolean omitEmptyStrings, TrimMatcher trimmer) {
        this.strategy = strategy;
        this.omitEmptyStrings = omitEmptyStrings;
        this.trimmer = trimmer;
    }

    // Splits on the exact separator, keeps empty parts and trims nothing.
    public static Splitter on(String separator) {
        return new Splitter(new l0_2(separator), false, new TrimMatcher());
    }
}
