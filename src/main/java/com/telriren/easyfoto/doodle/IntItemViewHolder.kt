/*
 * Holds one pen-size entry of Int data, inflated from item_doodle_pen_size, leaving binding to
 * BaseViewHolder.
 */
package com.telriren.easyfoto.doodle

import android.content.Context
import android.view.ViewGroup
import com.quarerio.cameraselfie.telriren.sweetcamera.R
import com.elrovio.widget.recycler.BaseViewHolder

class IntItemViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder<Int>(context,parent,R.layout.item_doodle_pen_size)
