package com.telriren.easyfoto.function

import com.telriren.easyfoto.effect.EffectResult

/**
 * 美颜类子功能的基类：其子功能属于付费功能（SubscriptionUtils.isPremiumFragment）。
 */
abstract class BaseBeautyFragment<T : EffectResult> : BaseSubFragment<T>()
