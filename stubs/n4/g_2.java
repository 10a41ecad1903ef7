// Stand-in for Google data transport's SQLite event store (obfuscated name n4.g_2): clocks b and c, config d, database a().
package n4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Function;

public final class g_2 implements c_2 {
    public final f1.v_2 b;
    public final f1.v_2 c;
    public final a_2 d;
    private final j_2 schema;

    public g_2(f1.v_2 wallClock, f1.v_2 uptimeClock, a_2 config, j_2 schema) {
        this.b = wallClock;
        this.c = uptimeClock;
        this.d = config;
        this.schema = schema;
    }

    public SQLiteDatabase a() {
        return schema.getWritableDatabase();
    }

    // Applies the reader to the cursor and closes it.
    public static Object p(Cursor cursor, Function<Cursor, ?> reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
