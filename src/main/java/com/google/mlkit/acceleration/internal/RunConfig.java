/*
 * Holds one run configuration for a detector: its base options, config name, pipeline id and mini
 * benchmark state, built through the nested Builder. The private constructor copies each builder
 * field through Builder's static accessors, and toBuilder copies them back, so a changed copy is
 * made with toBuilder(), a setter, then build(). A built instance keeps the references it read at
 * construction, so later builder calls do not change it.
 */
package com.google.mlkit.acceleration.internal;

import format.ToStringHelper;

import com.google.android.gms.internal.mlkit_acceleration.h1_2;

public class RunConfig<OptionsT extends AcceleratableDetectorOptions<OptionsT>> {
   private final AcceleratableDetectorOptions baseOptions;
   private final String configName;
   private final boolean miniBenchmarkRequired;
   private final MiniBenchmarkResult miniBenchmarkResult;
   private final PipelineId pipelineId;

   private RunConfig(RunConfig.Builder builder) {
      this.pipelineId = RunConfig.Builder.getPipelineId(builder);
      this.baseOptions = RunConfig.Builder.getBaseOptions(builder);
      this.configName = RunConfig.Builder.getConfigName(builder);
      this.miniBenchmarkRequired = RunConfig.Builder.isMiniBenchmarkRequired(builder);
      this.miniBenchmarkResult = RunConfig.Builder.getMiniBenchmarkResult(builder);
   }

   /**
    * Builder.build calls this with a null marker; only the builder's fields are read.
    */
   public RunConfig(RunConfig.Builder builder, zzv accessMarker) {
      this(builder);
   }

   public final AcceleratableDetectorOptions getBaseOptions() {
      return this.baseOptions;
   }

   public final String getConfigName() {
      return this.configName;
   }

   public final MiniBenchmarkResult getMiniBenchmarkResult() {
      return this.miniBenchmarkResult;
   }

   /**
    * Requires baseOptions to be set; asks those options for a variant assigned to this config
    * name, with forBenchmark false.
    */
   public final AcceleratableDetectorOptions getRunnableOptions() {
      return (AcceleratableDetectorOptions)this.baseOptions.cloneWithRunConfigAssigned(this.configName, false);
   }

   public final boolean isDefaultConfig() {
      // The constant is the receiver, so a null configName returns false instead of throwing.
      return "default_config".equals(this.configName);
   }

   public final boolean isMiniBenchmarkRequired() {
      return this.miniBenchmarkRequired;
   }

   /**
    * Also carries over pipelineId, which RunConfig exposes through no getter, so a round trip
    * through the builder keeps it.
    */
   public final RunConfig.Builder toBuilder() {
      RunConfig.Builder builder = new RunConfig.Builder();
      builder.setPipelineId(this.pipelineId);
      builder.setBaseOptions(this.baseOptions);
      builder.setConfigName(this.configName);
      builder.setMiniBenchmarkRequired(this.miniBenchmarkRequired);
      builder.setMiniBenchmarkResult(this.miniBenchmarkResult);
      return builder;
   }

   public final String toString() {
      ToStringHelper helper = new ToStringHelper(13);
      String configName = this.configName;
      // Appends two labelled entries after the helper's current tail, configName and then
      // miniBenchmarkResult; the pipeline id, options and required flag are left out of the text.
      h1_2 configNameEntry = new h1_2();
      ((h1_2)helper.tail).c = configNameEntry;
      configNameEntry.b = configName;
      configNameEntry.a = "configName";
      MiniBenchmarkResult miniBenchmarkResult = this.miniBenchmarkResult;
      h1_2 resultEntry = new h1_2();
      configNameEntry.c = resultEntry;
      helper.tail = resultEntry;
      resultEntry.b = miniBenchmarkResult;
      resultEntry.a = "miniBenchmarkResult";
      return helper.toString();
   }

   /**
    * Does no validation: unset fields stay null or false, and build accepts any combination.
    */
   public static class Builder<OptionsT extends AcceleratableDetectorOptions<OptionsT>> {
      private AcceleratableDetectorOptions baseOptions;
      private String configName;
      private boolean miniBenchmarkRequired;
      private MiniBenchmarkResult miniBenchmarkResult;
      private PipelineId pipelineId;

      /**
       * The RunConfig constructor reads the builder's private fields through these static
       * accessors.
       */
      public static AcceleratableDetectorOptions getBaseOptions(RunConfig.Builder builder) {
         return builder.baseOptions;
      }

      public static String getConfigName(RunConfig.Builder builder) {
         return builder.configName;
      }

      public static MiniBenchmarkResult getMiniBenchmarkResult(RunConfig.Builder builder) {
         return builder.miniBenchmarkResult;
      }

      public static PipelineId getPipelineId(RunConfig.Builder builder) {
         return builder.pipelineId;
      }

      public static boolean isMiniBenchmarkRequired(RunConfig.Builder builder) {
         return builder.miniBenchmarkRequired;
      }

      /**
       * Each call makes a new RunConfig from the builder's current values, so one builder can
       * yield several configs.
       */
      public RunConfig<OptionsT> build() {
         return new RunConfig<>(this, null);
      }

      public RunConfig.Builder<OptionsT> setBaseOptions(OptionsT baseOptions) {
         this.baseOptions = baseOptions;
         return this;
      }

      public RunConfig.Builder<OptionsT> setConfigName(String configName) {
         this.configName = configName;
         return this;
      }

      public RunConfig.Builder<OptionsT> setMiniBenchmarkRequired(boolean miniBenchmarkRequired) {
         this.miniBenchmarkRequired = miniBenchmarkRequired;
         return this;
      }

      public RunConfig.Builder<OptionsT> setMiniBenchmarkResult(MiniBenchmarkResult miniBenchmarkResult) {
         this.miniBenchmarkResult = miniBenchmarkResult;
         return this;
      }

      public RunConfig.Builder<OptionsT> setPipelineId(PipelineId pipelineId) {
         this.pipelineId = pipelineId;
         return this;
      }
   }
}
