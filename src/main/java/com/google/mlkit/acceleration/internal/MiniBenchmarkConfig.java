/*
 * Describes what a detector supplies to be mini benchmarked: tasks that start, run and close it,
 * reference inputs paired with expected results, and a correctness score checked against a
 * threshold. It also sets limits for repetitions, retries and timeouts, and names the worker class
 * that runs the benchmark.
 */
package com.google.mlkit.acceleration.internal;

import util.DetectorTask;

import android.util.Pair;

import java.util.List;

public interface MiniBenchmarkConfig<OptionsT extends AcceleratableDetectorOptions<OptionsT>, InputT, ResultT> {
   DetectorTask closeDetector();

   float getCorrectnessScore(InputT input, ResultT expectedResult, ResultT actualResult);

   float getCorrectnessScoreThreshold();

   OptionsT getDefaultOptionsAsDecoder();

   List<Pair<InputT, ResultT>> getInputsWithExpectedResults(OptionsT options);

   int getLatencyBenchmarkRepetitionNumber();

   int getMaxRetryCount();

   int getTaskTimeoutSeconds();

   Class<? extends MiniBenchmarkWorker<OptionsT, InputT, ResultT>> getWorkerClass();

   DetectorTask initDetectorForCorrectnessBenchmark(OptionsT options);

   DetectorTask initDetectorForLatencyBenchmark(OptionsT options);

   boolean requireDeviceIdle();

   DetectorTask runDetector(InputT input);
}
