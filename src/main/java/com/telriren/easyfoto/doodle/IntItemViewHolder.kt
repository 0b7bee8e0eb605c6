package com.telriren.easyfoto.doodle

import android.content.Context
import android.view.ViewGroup
import androids.appcompat.R
import com.elrovio.widget.recycler.BaseViewHolder

/**
 * Binds Int items through the base holder only, with no custom binding.
 */
class IntItemViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder<Int>(context,parent,R.style.Widget_AppCompat_Light_ActivityChooserView)
