/*
 * A public class with no fields, methods or constructors declared.
 */
package com.quarerio.cameraselfie.telriren.sweetcamera;

public class Placeholder {
}
