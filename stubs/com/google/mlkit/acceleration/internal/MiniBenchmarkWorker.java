// Stand-in for ML Kit's mini-benchmark worker type (MiniBenchmarkWorker): named only as a class bound.
package com.google.mlkit.acceleration.internal;

public interface MiniBenchmarkWorker<OptionsT, InputT, ResultT> {
}
