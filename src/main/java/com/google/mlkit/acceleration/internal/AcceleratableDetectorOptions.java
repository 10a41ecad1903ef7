/*
 * Declares options that can be flattened to a string and re-targeted to a named run configuration,
 * with helpers for that string form. KeyValueEncoder keeps pairs in insertion order and writes
 * each one as key, " == ", value, " && ". KeyValueDecoder splits the text on " && ", splits each
 * piece on " == " and stores the result in an unmodifiable map. Its typed getters return null for
 * a missing key or a value that does not parse, instead of throwing.
 */
package com.google.mlkit.acceleration.internal;

import checks.TrimMatcher;
import checks.Preconditions;

import util.Splitter;

import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.mlkit_acceleration.g1_2;
import com.google.android.gms.internal.mlkit_acceleration.i1_2;
import com.google.android.gms.internal.mlkit_acceleration.l0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface AcceleratableDetectorOptions<OptionsT> {
   OptionsT cloneWithRunConfigAssigned(String runConfigName, boolean forBenchmark);

   OptionsT decode(String encoded);

   String encode();

   int[] getPreferredHardwareConfigs();

   String getRunConfigName();

   boolean isForBenchmark();

   public static class KeyValueDecoder {
      private final Map entries;

      /**
       * Each chunk must split into exactly a key and a value, and keys must be unique; otherwise a
       * Preconditions check rejects the whole input here in the constructor. For example, "a == 1
       * == 2" yields three parts and fails the last check.
       */
      private KeyValueDecoder(String encoded) {
         Splitter entrySplitter = Splitter.on(" && ");
         TrimMatcher trimmer = (TrimMatcher)entrySplitter.trimmer;
         l0_2 strategy = (l0_2)entrySplitter.strategy;
         Splitter omittingSplitter = new Splitter(strategy, true, trimmer);
         Splitter keyValueSplitter = Splitter.on(" == ");
         LinkedHashMap map = new LinkedHashMap();
         // getClass() forces a NullPointerException for a null input before any splitting.
         encoded.getClass();
         i1_2 chunks = (i1_2)strategy.a(omittingSplitter, encoded);

         while(chunks.hasNext()) {
            String chunk = (String)chunks.next();
            i1_2 parts = (i1_2)((l0_2)keyValueSplitter.strategy).a(keyValueSplitter, chunk);
            Preconditions.checkArgument("Chunk [%s] is not a valid entry", chunk, parts.hasNext());
            String key = (String)parts.next();
            // Duplicate keys are rejected here, although the encoder lets the same key be added
            // twice.
            Preconditions.checkArgument("Duplicate key [%s] found.", key, !map.containsKey(key));
            Preconditions.checkArgument("Chunk [%s] is not a valid entry", chunk, parts.hasNext());
            map.put(key, (String)parts.next());
            Preconditions.checkArgument("Chunk [%s] is not a valid entry", chunk, !parts.hasNext());
         }

         this.entries = Collections.unmodifiableMap(map);
      }

      public static AcceleratableDetectorOptions.KeyValueDecoder newInstance(String encoded) {
         return new AcceleratableDetectorOptions.KeyValueDecoder(encoded);
      }

      /**
       * Returns null for null input and for text that Integer.parseInt rejects, such as "12a" or a
       * number beyond int range; the failure is logged only when debug logging is enabled for the
       * tag.
       */
      private static Integer parseIntOrNull(String value) {
         if (value == null) {
            return null;
         }

         try {
            return Integer.parseInt(value);
         } catch (NumberFormatException e) {
            if (Log.isLoggable("AcceleratableOptions", 3)) {
               StringBuilder message = new StringBuilder("Value cannot be parsed to int: ");
               message.append(value);
               Log.d("AcceleratableOptions", message.toString());
            }

            return null;
         }
      }

      /**
       * Matches only the exact text "true" or "false", as addBoolean writes it; "TRUE" or " true"
       * give null, as does a missing key.
       */
      public Boolean getBoolean(String key) {
         String value = this.getString(key);
         Boolean result;
         if (value != null) {
            Boolean candidate = Boolean.TRUE;
            if (candidate.toString().equals(value)) {
               result = candidate;
               return result;
            }

            candidate = Boolean.FALSE;
            if (candidate.toString().equals(value)) {
               result = candidate;
               return result;
            }
         }

         result = null;
         return result;
      }

      public Integer getInt(String key) {
         return parseIntOrNull(this.getString(key));
      }

      /**
       * Splits the value on " , " with trimming. One bad element makes the whole result null, so
       * "3 , x" gives null while "3 , 5" gives {3, 5}.
       */
      public int[] getIntArray(String key) {
         String value = this.getString(key);
         int[] result;
         if (value != null) {
            Splitter splitter = Splitter.on(" , ");
            g1_2 trimmer = g1_2.c;
            trimmer.getClass();
            l0_2 strategy = (l0_2)splitter.strategy;
            Splitter trimmingSplitter = new Splitter(strategy, true, trimmer);
            ArrayList values = new ArrayList();

            Integer parsed;
            for(i1_2 parts = (i1_2)strategy.a(trimmingSplitter, value); parts.hasNext(); values.add(parsed)) {
               parsed = parseIntOrNull((String)parts.next());
               if (parsed == null) {
                  result = null;
                  return result;
               }
            }

            // Copies the boxed values into a new primitive array in the order they were parsed.
            Object[] boxed = values.toArray();
            int length = boxed.length;
            result = new int[length];
            for (int i = 0; i < length; ++i) {
               Object element = boxed[i];
               element.getClass();
               result[i] = ((Number)element).intValue();
            }
         } else {
            result = null;
         }

         return result;
      }

      public String getString(String key) {
         return (String)this.entries.get(key);
      }
   }

   public static class KeyValueEncoder {
      private final List pairs = new ArrayList();

      public static AcceleratableDetectorOptions.KeyValueEncoder newInstance() {
         return new AcceleratableDetectorOptions.KeyValueEncoder();
      }

      public AcceleratableDetectorOptions.KeyValueEncoder addBoolean(String key, boolean value) {
         StringBuilder text = new StringBuilder();
         text.append(value);
         return this.addString(key, text.toString());
      }

      public AcceleratableDetectorOptions.KeyValueEncoder addInt(String key, int value) {
         StringBuilder text = new StringBuilder();
         text.append(value);
         return this.addString(key, text.toString());
      }

      /**
       * A null array adds no entry, so the decoder later reports the key as missing. Every
       * element, the last included, is followed by " , ".
       */
      public AcceleratableDetectorOptions.KeyValueEncoder addIntArray(String key, int[] values) {
         if (values == null) {
            return this;
         } else {
            StringBuilder text = new StringBuilder();

            for(int i = 0; i < values.length; ++i) {
               text.append(values[i]);
               text.append(" , ");
            }

            return this.addString(key, text.toString());
         }
      }

      /**
       * A null value is skipped, so its key is absent from the encoded text and reads back as
       * null.
       */
      public AcceleratableDetectorOptions.KeyValueEncoder addString(String key, String value) {
         if (value != null) {
            this.pairs.add(new Pair(key, value));
         }

         return this;
      }

      /**
       * Keys and values are written unescaped, so neither may contain " == " or " && " if the text
       * is to decode back into the same pairs. The output ends with a trailing " && ".
       */
      public String encode() {
         StringBuilder text = new StringBuilder();
         Iterator iterator = this.pairs.iterator();

         while(iterator.hasNext()) {
            Pair pair = (Pair)iterator.next();
            text.append((String)pair.first);
            text.append(" == ");
            text.append((String)pair.second);
            text.append(" && ");
         }

         return text.toString();
      }
   }
}
