/*
 * Supplies the ConstantLimitSource limit as the fixed value 15.
 */
package com.renvozo.library.config

import com.renvozo.library.devicelevel.ConstantLimitSource

class ConstantLimitProvider : ConstantLimitSource {

    override fun getLimit(): Int {
        return 15
    }
}
