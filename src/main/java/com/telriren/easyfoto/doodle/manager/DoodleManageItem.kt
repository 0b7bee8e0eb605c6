package com.telriren.easyfoto.doodle.manager

import com.zenralor.sweetphoto.bean.Doodle

/**
 * One row of the doodle manager: a category title (categoryName) or one of its pens (doodle).
 */
class DoodleManageItem(
    val doodle: Doodle? = null,
    val categoryName: String? = null,
    var isSelected: Boolean = false
) {
    companion object {
        /** The select button of the pen rows; off while the manager only collects. */
        private var selectEnabled = true

        @JvmStatic
        fun isSelectEnabled(): Boolean = selectEnabled

        @JvmStatic
        fun setSelectEnabled(enabled: Boolean) {
            selectEnabled = enabled
        }
    }
}
