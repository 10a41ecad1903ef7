// Stand-in for ML Kit's constructor access marker of AutoValue_PipelineId (zze).
package com.google.mlkit.acceleration.internal;

public final class zze {
}
