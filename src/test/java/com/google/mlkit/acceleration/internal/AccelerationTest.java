/*
 * Exercises ML Kit acceleration classes compiled into the app: the key-value text encoding of
 * detector options, RunConfig building and copying, PipelineId value equality,
 * AccelerationInfraException error codes, and z0_2.a returning one shared object per class. The
 * nested Options is a minimal AcceleratableDetectorOptions whose clone records the run config name
 * and benchmark flag it was given, so getRunnableOptions can be inspected. Message and
 * OtherMessage only supply two distinct V_2 subclasses.
 */
package com.google.mlkit.acceleration.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.mlkit_acceleration.V_2;
import com.google.android.gms.internal.mlkit_acceleration.Y_2;
import com.google.android.gms.internal.mlkit_acceleration.z0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ML Kit acceleration classes merged into the app (jobs 24 and 25). */
@RunWith(RobolectricTestRunner.class)
public class AccelerationTest {

    @Test
    public void keyValuesSurviveARoundTrip() {
        String encoded = AcceleratableDetectorOptions.KeyValueEncoder.newInstance()
                .addString("name", "fast gpu")
                .addInt("threads", 4)
                .addBoolean("benchmark", true)
                .addIntArray("configs", new int[] {1, 22})
                .addIntArray("absent", null)
                .encode();
        // Each entry is "key == value && "; int arrays become "1 , 22 , " with a trailing
        // separator, and the null array is left out entirely.
        assertEquals("name == fast gpu && threads == 4 && benchmark == true && configs == 1 , 22 ,  && ", encoded);
        AcceleratableDetectorOptions.KeyValueDecoder decoder = AcceleratableDetectorOptions.KeyValueDecoder.newInstance(encoded);
        assertEquals("fast gpu", decoder.getString("name"));
        assertEquals(Integer.valueOf(4), decoder.getInt("threads"));
        assertEquals(Boolean.TRUE, decoder.getBoolean("benchmark"));
        assertArrayEquals(new int[] {1, 22}, decoder.getIntArray("configs"));
        // A key missing from the text reads as null.
        assertNull(decoder.getIntArray("absent"));
        // A value of the wrong type also reads as null instead of throwing: "fast gpu" is no int
        // and "4" is no boolean.
        assertNull(decoder.getInt("name"));
        assertNull(decoder.getBoolean("threads"));
    }

    @Test
    public void decoderRejectsBadChunksAndDuplicateKeys() {
        // Covers a chunk with no "==", one with two, and a repeated key; bad is the assertion
        // message, naming the case that failed.
        for (String bad : new String[] {"novalue && ", "a == 1 == 2 && ", "a == 1 && a == 2 && "}) {
            assertThrows(bad, IllegalArgumentException.class, () -> AcceleratableDetectorOptions.KeyValueDecoder.newInstance(bad));
        }
    }

    @Test
    public void runConfigBuildsCopiesAndPrints() {
        Options options = new Options(null, true);
        MiniBenchmarkResult result = new MiniBenchmarkResult();
        RunConfig<Options> config = new RunConfig.Builder<Options>()
                .setBaseOptions(options)
                .setConfigName("default_config")
                .setMiniBenchmarkRequired(true)
                .setMiniBenchmarkResult(result)
                .build();
        // The config name "default_config" is what makes isDefaultConfig true.
        assertTrue(config.isDefaultConfig());
        Options runnable = (Options) config.getRunnableOptions();
        assertEquals("default_config", runnable.getRunConfigName());
        // The base options were made with benchmark true, yet the clone got false, so the flag is
        // not copied from the base.
        assertFalse(runnable.isForBenchmark());

        RunConfig<Options> renamed = config.toBuilder().setConfigName("gpu").setMiniBenchmarkResult(null).build();
        assertFalse(renamed.isDefaultConfig());
        // toBuilder keeps the same base options instance and the benchmark-required flag while
        // changing only the set fields.
        assertSame(options, renamed.getBaseOptions());
        assertTrue(renamed.isMiniBenchmarkRequired());
        // toString lists only configName and miniBenchmarkResult.
        assertEquals("{configName=gpu, miniBenchmarkResult=null}", renamed.toString());
    }

    @Test
    public void pipelineIdsCompareByAllFourValues() {
        PipelineId id = new AutoValue_PipelineId("ns", "face", "vision", "1.0", null);
        assertEquals(id, new AutoValue_PipelineId("ns", "face", "vision", "1.0", null));
        assertEquals(id.hashCode(), new AutoValue_PipelineId("ns", "face", "vision", "1.0", null).hashCode());
        // Changing only the version breaks equality, so it takes part in equals.
        assertNotEquals(id, new AutoValue_PipelineId("ns", "face", "vision", "1.1", null));
        assertEquals("PipelineId{namespace=ns, name=face, clientLibraryName=vision, clientLibraryVersion=1.0}", id.toString());
    }

    @Test
    public void infraExceptionTakesTheCodeOnlyFromGpuInfoErrors() {
        AccelerationInfraException gpu = new AccelerationInfraException(AccelerationInfraException.GET_GPU_INFO_ERROR, new Y_2(7));
        assertEquals(2, gpu.getErrorType());
        // The code 7 is taken from the cause because the type is GET_GPU_INFO_ERROR.
        assertEquals(7, gpu.getErrorCode());
        assertEquals("Acceleration infra failed with error 2", gpu.getMessage());
        AccelerationInfraException storage = new AccelerationInfraException(AccelerationInfraException.STORAGE_ACCESS_ERROR, new Y_2(7));
        // For STORAGE_ACCESS_ERROR the same cause gives -1.
        assertEquals(-1, storage.getErrorCode());
        // A plain RuntimeException maps to type 2, the same type as GET_GPU_INFO_ERROR above.
        assertEquals(2, AccelerationInfraException.fromCause(new RuntimeException()).getErrorType());
    }

    @Test
    public void schemaFactoryCachesOneSchemaPerClass() {
        z0_2 factory = new z0_2();
        assertSame(factory.a(Message.class), factory.a(Message.class));
        assertNotSame(factory.a(Message.class), factory.a(OtherMessage.class));
        // A null class is rejected with NullPointerException, not answered.
        assertThrows(NullPointerException.class, () -> factory.a(null));
    }

    static class Message extends V_2 {
    }

    static class OtherMessage extends V_2 {
    }

    /** Options that only keep the run config name and benchmark flag they were cloned with. */
    static class Options implements AcceleratableDetectorOptions<Options> {
        private final String runConfigName;
        private final boolean forBenchmark;

        Options(String runConfigName, boolean forBenchmark) {
            this.runConfigName = runConfigName;
            this.forBenchmark = forBenchmark;
        }

        @Override
        public Options cloneWithRunConfigAssigned(String name, boolean benchmark) {
            // Returns a new instance rather than changing this one, so the base options stay as
            // built.
            return new Options(name, benchmark);
        }

        /**
         * decode, encode and getPreferredHardwareConfigs return fixed values; the RunConfig test
         * does not read them.
         */
        @Override
        public Options decode(String encoded) {
            return this;
        }

        @Override
        public String encode() {
            return "";
        }

        @Override
        public int[] getPreferredHardwareConfigs() {
            return null;
        }

        @Override
        public String getRunConfigName() {
            return runConfigName;
        }

        @Override
        public boolean isForBenchmark() {
            return forBenchmark;
        }
    }
}
