// Stand-in for ML Kit's shaded split iterator (obfuscated name i1_2): the trimmed parts between separators.
package com.google.android.gms.internal.mlkit_acceleration;

import util.Splitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Splits the whole text once, on construction, into trimmed parts kept in a list, whereas Guava's
 * splitting iterator finds each part only when next asks.
 */
public final class i1_2 implements Iterator<String> {
    private final Iterator<String> parts;

    public i1_2(Splitter splitter, CharSequence text, String separator) {
        String s = text.toString();
        List<String> found = new ArrayList<>();
        int start = 0;
        while (true) {
            int end = s.indexOf(separator, start);
            int from = start;
            int to = end < 0 ? s.length() : end;
            while (from < to && splitter.trimmer.a(s.charAt(from))) {
                from++;
            }
            while (to > from && splitter.trimmer.a(s.charAt(to - 1))) {
                to--;
            }
            if (from < to || !splitter.omitEmptyStrings) {
                found.add(s.substring(from, to));
            }
            if (end < 0) {
                break;
            }
            start = end + separator.length();
        }
        this.parts = found.iterator();
    }

    @Override
    public boolean hasNext() {
        return parts.hasNext();
    }

    @Override
    public String next() {
        return parts.next();
    }
}
