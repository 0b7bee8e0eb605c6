/*
 * Declares an empty final class with no fields or methods.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect;

public final class EffectSwitchMap {
}
