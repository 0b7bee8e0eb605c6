/*
 * An effect result whose hasEffect returns true whatever its state.
 */
package com.telriren.easyfoto.effect

/**
 * 一种效果上形式的标识，对于这类结果一直有效
 */
class AlwaysEffectResult : EffectResult() {
    override fun hasEffect(): Boolean = true
}
