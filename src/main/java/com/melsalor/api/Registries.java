/*
 * register adds nothing, so the registry passed in stays as it was.
 */
package com.melsalor.api;

public final class Registries {
  public static void register(com.google.protobuf.ExtensionRegistryLite registry) {
  }
  private Registries() {}
}
