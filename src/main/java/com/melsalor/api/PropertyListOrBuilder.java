/*
 * Read-only access to a Property list, shared by message and builder.
 */
package com.melsalor.api;

public  interface PropertyListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  java.util.List<Property> 
      getPropertyList();
  Property getProperty(int index);
  int getPropertyCount();
}
