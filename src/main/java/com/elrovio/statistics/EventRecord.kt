package com.elrovio.statistics

/**
 * 统计事件及其参数
 *
 */

class EventRecord(val event: String, var params: Map<String, String>?)
