package app.reply;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Holder for the extension registration hook; it cannot be instantiated.
 */
public final class ProtoUtil {
  private ProtoUtil() {}

  // There are no extensions to register.
  public static void registerExtensions(
      ExtensionRegistryLite registry) {
  }
}
