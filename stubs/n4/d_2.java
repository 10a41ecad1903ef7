// Stand-in for Google data transport's cursor reader (obfuscated name n4.d_2): rows of _id, backend_name, priority, extras to contexts.
package n4;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class d_2 implements Function<Cursor, Object> {
    public static final d_2 a = new d_2();

    @Override
    public Object apply(Cursor cursor) {
        List<h4.b_2> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            contexts.add(new h4.b_2(cursor.getString(1), cursor.getInt(2), cursor.isNull(3) ? null : cursor.getBlob(3)));
        }
        return contexts;
    }
}
