/*
 * Declares an empty type with no fields or methods.
 */
package com.elrovio.camera.newrender.recognize;

public class RecognizeStub {
}
