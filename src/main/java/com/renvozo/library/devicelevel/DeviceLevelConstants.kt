/*
 * Two tag strings, private to this file and read by no other file.
 */
package com.renvozo.library.devicelevel

private const val LEVEL_STRATEGY_TAG = "LevelStrategy"

private const val FALLBACK_TAG = "fallback"
