/*
 * Read-only view of a lite protobuf message that carries a module name, progress, details,
 * timestamps, a locale, a repeated list of module details, error text, a URL, an id and a status,
 * with has-checks for several of these fields.
 */
package app.reply;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;
import com.melsalor.rpc.Status;

import java.util.List;

public interface InstallInfo extends MessageLiteOrBuilder {

  boolean hasStatusInfo();

  boolean hasExtras();

  boolean hasLocale();

  ModuleName getModuleName();

  boolean hasCount();

  Meta getProgress();

  boolean hasProgress();

  com.google.protobuf.Any getDetails();

  boolean hasModuleName();

  Timestamp getExtras();

  Timestamp getTimestamps();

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
