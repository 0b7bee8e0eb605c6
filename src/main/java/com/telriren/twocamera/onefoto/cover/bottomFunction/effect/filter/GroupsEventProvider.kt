/*
 * Each invoke builds a distinct MutableLiveData holding a mutable list of FilterCategoryInfo,
 * starting with no value set.
 */
package com.telriren.twocamera.onefoto.cover.bottomFunction.effect.filter

import androidx.lifecycle.MutableLiveData
import com.elrovio.beautyfilter.FilterCategoryInfo

internal object GroupsEventProvider : () -> MutableLiveData<MutableList<FilterCategoryInfo>> {

    override fun invoke(): MutableLiveData<MutableList<FilterCategoryInfo>> {
        return MutableLiveData<MutableList<FilterCategoryInfo>>()
    }
}
