// Stand-in for ML Kit's shaded to-string helper (format.ToStringHelper): a chain of value holders printed as {name=value, ...}.
package format;

import com.google.android.gms.internal.mlkit_acceleration.h1_2;

public final class ToStringHelper {
    private final h1_2 head = new h1_2();
    private final int capacity;
    public h1_2 tail = head;

    public ToStringHelper(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(capacity).append('{');
        String separator = "";
        for (h1_2 entry = head.c; entry != null; entry = entry.c) {
            text.append(separator).append(entry.a).append('=').append(entry.b);
            separator = ", ";
        }
        return text.append('}').toString();
    }
}
