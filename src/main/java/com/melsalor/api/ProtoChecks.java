/*
 * A static validate hook for an extension registry; the class cannot be instantiated.
 */
package com.melsalor.api;

public final class ProtoChecks {
  private ProtoChecks() {}

  public static void validate(com.google.protobuf.ExtensionRegistryLite registry) {
    // Intentionally empty.
  }
}
