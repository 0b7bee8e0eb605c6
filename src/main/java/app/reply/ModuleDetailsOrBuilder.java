package app.reply;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by ModuleDetails and its Builder, so callers can read either without
 * building.
 */
public interface ModuleDetailsOrBuilder extends MessageLiteOrBuilder {

  /**
   * <code>string name = 1;</code>
   */
  String getName();
  /**
   * <code>string name = 1;</code>
   */
  ByteString getNameBytes();

  /**
   * <code>string title = 2;</code>
   */
  String getTitle();
  /**
   * <code>string title = 2;</code>
   */
  ByteString getTitleBytes();

  /**
   * <code>bool enabled = 3;</code>
   */
  boolean isEnabled();
}
