/*
 * Checked exception for acceleration infrastructure failures that records an error type, 1 for
 * storage access and 2 for GPU info. Its error code is -1 unless the failure is a GPU info error
 * caused by a Y_2.
 */
package com.google.mlkit.acceleration.internal;

import com.google.android.gms.internal.mlkit_acceleration.Y_2;

public class AccelerationInfraException extends Exception {
   public static final int GET_GPU_INFO_ERROR = 2;
   public static final int STORAGE_ACCESS_ERROR = 1;
   private final int errorCode;
   private final int errorType;

   public AccelerationInfraException(int errorType, Throwable cause) {
      super("Acceleration infra failed with error " + errorType, cause);
      this.errorType = errorType;
      int code;
      // Only GPU info failures carry an error code from their cause.
      if (errorType == 2 && cause instanceof Y_2) {
         code = ((Y_2)cause).a;
      } else {
         code = -1;
      }

      this.errorCode = code;
   }

   /**
    * Always uses type 2, so a Y_2 cause supplies the error code.
    */
   public static AccelerationInfraException fromCause(Throwable cause) {
      return new AccelerationInfraException(2, cause);
   }

   public int getErrorCode() {
      return this.errorCode;
   }

   public int getErrorType() {
      return this.errorType;
   }
}
