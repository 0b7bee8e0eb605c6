package com.telriren.easyfoto.sticker

import com.telriren.easyfoto.sub.SubModuleEnum

/**
 * 编辑页引导气泡：标题、内容、教学视频与“试一试”要打开的子功能。
 */
class PosterChain(
    val subModule: SubModuleEnum,
    val title: String?,
    val content: String?,
    val videoPath: String?
)
