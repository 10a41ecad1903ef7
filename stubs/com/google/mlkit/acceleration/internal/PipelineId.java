// Stand-in for ML Kit's pipeline id base (PipelineId): the four values AutoValue_PipelineId holds.
package com.google.mlkit.acceleration.internal;

public abstract class PipelineId {
    public abstract String getNamespace();

    public abstract String getName();

    public abstract String getClientLibraryName();

    public abstract String getClientLibraryVersion();
}
