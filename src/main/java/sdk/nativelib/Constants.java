/*
 * Empty constant holder; the private constructor prevents instances.
 */
package sdk.nativelib;

public final class Constants {

  private Constants() {
  }
}
