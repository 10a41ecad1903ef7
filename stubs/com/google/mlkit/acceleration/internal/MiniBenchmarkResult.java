// Stand-in for ML Kit's mini-benchmark result (MiniBenchmarkResult): nothing in this project reads it.
package com.google.mlkit.acceleration.internal;

public class MiniBenchmarkResult {
}
