package com.zenralor.sweetphoto.bean

/**
 * The sticker and doodle managers name the downloadable material base DecorateMaterial.
 */
typealias DecorateMaterial = DownloadableMaterial
