package com.telriren.twocamera.onefoto.cover.movieconfirm

import android.content.Context
import com.elrovio.widget.dialog.OptionDialog

class MovieConfirmFragment {

        class DialogCallback(private val fragment: MovieConfirmFragment) : OptionDialog.OptionListener {

            override fun onDismiss() {
                fragment.removeSelf()
            }

            /**
             * Any option removes the fragment, the same as dismissing; the chosen index is
             * ignored.
             */
            override fun onOptionClick(context: Context, index: Int) {
                fragment.removeSelf()
            }

            override fun onCancel() {

            }
        }


}
