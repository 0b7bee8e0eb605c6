package app.reply;

import com.melsalor.protobuf.ByteString;
import com.melsalor.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by ModuleName and its Builder.
 */
public interface ModuleNameOrBuilder extends MessageLiteOrBuilder {

  /**
   * <code>string name = 1;</code>
   */
  String getName();
  /**
   * <code>string name = 1;</code>
   */
  ByteString getNameBytes();
}
