/*
 * Immutable value form of PipelineId that holds a namespace, a name, a client library name and a
 * client library version, with equals, hashCode and toString over all four strings.
 */
package com.google.mlkit.acceleration.internal;

final class AutoValue_PipelineId extends PipelineId {
   private final String clientLibraryName;
   private final String clientLibraryVersion;
   private final String name;
   private final String namespace;

   /**
    * No null checks are made here, yet equals and hashCode dereference every field, so all four
    * strings must be non-null.
    */
   public AutoValue_PipelineId(String namespace, String name, String clientLibraryName, String clientLibraryVersion, zze accessMarker) {
      this.namespace = namespace;
      this.name = name;
      this.clientLibraryName = clientLibraryName;
      this.clientLibraryVersion = clientLibraryVersion;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof PipelineId) {
         PipelineId id = (PipelineId)other;
         // Compares against any PipelineId through its getters, not only against this class, field
         // by field.
         return this.namespace.equals(id.getNamespace()) && this.name.equals(id.getName()) && this.clientLibraryName.equals(id.getClientLibraryName()) && this.clientLibraryVersion.equals(id.getClientLibraryVersion());
      } else {
         return false;
      }
   }

   public String getClientLibraryName() {
      return this.clientLibraryName;
   }

   public String getClientLibraryVersion() {
      return this.clientLibraryVersion;
   }

   public String getName() {
      return this.name;
   }

   public String getNamespace() {
      return this.namespace;
   }

   public int hashCode() {
      // Starts from namespace.hashCode() ^ 1000003; for each later field it multiplies by 1000003,
      // letting int overflow wrap, and XORs in that field's hash. Equal ids therefore always hash
      // alike.
      return (((this.namespace.hashCode() ^ 1000003) * 1000003 ^ this.name.hashCode()) * 1000003 ^ this.clientLibraryName.hashCode()) * 1000003 ^ this.clientLibraryVersion.hashCode();
   }

   public String toString() {
      StringBuilder text = new StringBuilder("PipelineId{namespace=");
      text.append(this.namespace);
      text.append(", name=");
      text.append(this.name);
      text.append(", clientLibraryName=");
      text.append(this.clientLibraryName);
      text.append(", clientLibraryVersion=");
      return text.append(this.clientLibraryVersion).append("}").toString();
   }
}
