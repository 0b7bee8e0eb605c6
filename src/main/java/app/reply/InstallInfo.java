package app.reply;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.b2;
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

  com.google.protobuf.d_2 getDetails();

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
