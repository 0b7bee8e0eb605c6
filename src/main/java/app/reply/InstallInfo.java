package app.reply;

import com.melsalor.protobuf.ByteString;
import com.melsalor.protobuf.MessageLiteOrBuilder;
import com.melsalor.protobuf.b2;
import com.melsalor.rpc.Status;

import java.util.List;

/**
 * Read-only view of a lite protobuf message. Each has* method tells whether the matching field is
 * present.
 */
public interface InstallInfo extends MessageLiteOrBuilder {

  boolean hasStatusInfo();

  boolean hasExtras();

  boolean hasLocale();

  ModuleName getModuleName();

  boolean hasCount();

  InstallProgress getProgress();

  boolean hasProgress();

  com.melsalor.protobuf.d_2 getDetails();

  boolean hasModuleName();

  b2 getExtras();

  b2 getTimestamps();

  String getLocale();

  ByteString getLocaleBytes();

  List<ModuleDetails> getModulesList();

  ModuleDetails getModules(int index);

  int getModulesCount();

  String getErrorMessage();

  ByteString getTitleBytes();

  String getUrl();

  ByteString getUrlBytes();

  long getId();

  Status getStatus();
}
