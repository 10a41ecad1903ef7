/*
 * Builds and caches one schema object per message class, with one shared instance held in c. On a
 * cache miss, a(Class) checks the class against the accepted base types and asks the factory in
 * field a for the class's info. It then picks how to build the schema from the info's flags and
 * whether the class is a V_2 subtype, and publishes the result with putIfAbsent.
 */
package com.google.android.gms.internal.mlkit_acceleration;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class z0_2 {
   public static final z0_2 c;
   /**
    * Maps each message Class to its schema and is shared by all callers of the singleton; only
    * a(Class) fills it, and it never removes entries.
    */
   public final ConcurrentHashMap b = new ConcurrentHashMap();
   public final l0_2 a;

   static {
      c = new z0_2();
   }

   public z0_2() {
      this.a = new l0_2();
   }

   public final C0_2 a(Class messageType) {
      Charset charset = a0_2.a;
      if (messageType != null) {
         ConcurrentHashMap cache = this.b;
         C0_2 cached = (C0_2)cache.get(messageType);
         if (cached == null) {
            l0_2 factory = this.a;
            factory.getClass();
            Class liteBaseClass = D0_2.a;
            // A class passes this check if it is a V_2 subtype, if D0_2.a is null, or if it is
            // assignable to D0_2.a; any other class throws IllegalArgumentException before a
            // schema is built.
            if (!V_2.class.isAssignableFrom(messageType)) {
               Class baseClass = D0_2.a;
               if (baseClass != null && !baseClass.isAssignableFrom(messageType)) {
                  StringBuilder message = new StringBuilder("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                  throw new IllegalArgumentException(message.toString());
               }
            }

            B0 info = ((k0_2)factory.b).a(messageType);
            int flags = info.d;
            r0_2 defaultInstance = info.a;
            // Bit 2 of the flags selects the v0_2 path: flags 3 gives 3 & 2 = 2 and takes it,
            // while flags 1 gives 0 and falls through to the u0_2.B paths below.
            int messageSetFlag = flags & 2;
            C0_2 schema;
            if (messageSetFlag == 2) {
               if (V_2.class.isAssignableFrom(messageType)) {
                  G0_2 unknownFields = D0_2.c;
                  O_2 extensions = P_2.a;
                  schema = new v0_2(unknownFields, extensions, defaultInstance);
               } else {
                  G0_2 unknownFields = D0_2.b;
                  O_2 extensions = P_2.b;
                  // Non-V_2 classes need P_2.b to be set; when it is null, the lookup throws
                  // IllegalStateException and nothing is cached.
                  if (extensions == null) {
                     throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                  }

                  schema = new v0_2(unknownFields, extensions, defaultInstance);
               }
            } else if (V_2.class.isAssignableFrom(messageType)) {
               // When info.a() returns 2, the schema is built with null extensions; any other
               // value passes P_2.a.
               if (info.a() - 1 != 1) {
                  int schemaSetting = x0_2.a;
                  h0_2 fieldSchemas = i0_2.b;
                  G0_2 unknownFields = D0_2.c;
                  O_2 extensions = P_2.a;
                  int fieldSetting = o0_2.a;
                  schema = u0_2.B(info, fieldSchemas, unknownFields, extensions);
               } else {
                  int schemaSetting = x0_2.a;
                  h0_2 fieldSchemas = i0_2.b;
                  G0_2 unknownFields = D0_2.c;
                  int fieldSetting = o0_2.a;
                  schema = u0_2.B(info, fieldSchemas, unknownFields, (O_2)null);
               }
            } else if (info.a() - 1 != 1) {
               int schemaSetting = x0_2.a;
               g0_2 fieldSchemas = i0_2.a;
               G0_2 unknownFields = D0_2.b;
               O_2 extensions = P_2.b;
               if (extensions == null) {
                  throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
               }

               int fieldSetting = o0_2.a;
               schema = u0_2.B(info, fieldSchemas, unknownFields, extensions);
            } else {
               int schemaSetting = x0_2.a;
               g0_2 fieldSchemas = i0_2.a;
               G0_2 unknownFields = D0_2.b;
               int fieldSetting = o0_2.a;
               schema = u0_2.B(info, fieldSchemas, unknownFields, (O_2)null);
            }

            // Another thread may have cached a schema for this type in the meantime.
            C0_2 previous = (C0_2)cache.putIfAbsent(messageType, schema);
            // putIfAbsent returns null only when this call stored the schema; otherwise the
            // earlier entry wins, so every caller gets the same instance for a class.
            if (previous == null) {
               return schema;
            }

            return previous;
         } else {
            return cached;
         }
      } else {
         throw new NullPointerException("messageType");
      }
   }
}
