/*
 * Undo and redo buttons backed by a nested view model. The view model stores whether each action
 * is available and keeps a list of GestureTarget objects to notify. Clicking undo calls release on
 * every target, and clicking redo calls update on every target. The observer set up in onInitOwner
 * greys out and disables whichever button the stored pair marks as unavailable. The pair changes
 * only through setUndoRedoState, and the view model never calls that itself.
 */
package com.telriren.easyfoto.component

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.UiThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.quarerio.cameraselfie.telriren.sweetcamera.databinding.ComponentUndoRedoBinding
import com.telriren.easyfoto.GestureTarget
import java.util.LinkedList

class UndoRedoComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ComponentView(context, attrs, defStyleAttr) {
    private val viewBinding: ComponentUndoRedoBinding

    lateinit var undoRedoViewModel: UndoRedoViewModel

    init {
        viewBinding = ComponentUndoRedoBinding.inflate(LayoutInflater.from(context))
        addView(viewBinding.root)


        // The click handlers read undoRedoViewModel, which is set only in onInitOwner. A click
        // before the component is attached throws UninitializedPropertyAccessException.
        viewBinding.ifvUndo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                undoRedoViewModel.undo()
            }
        })
        viewBinding.ifvRedo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                undoRedoViewModel.redo()
            }
        })
        // Reads the binding's lifecycle owner; the value is not used.
        viewBinding.lifecycleOwner

    }


    override fun onInitOwner(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        undoRedoViewModel = getViewModel2(UndoRedoViewModel::class.java)
        undoRedoViewModel.undoRedoState.observe(
            lifecycleOwner,
            object : Observer<Pair<Boolean, Boolean>> {
                override fun onChanged(canUndoRedo: Pair<Boolean, Boolean>) {
                    // The pair is (canUndo, canRedo). For example, Pair(true, false) leaves undo
                    // clickable at full opacity and makes redo unclickable at half opacity.
                    viewBinding.ifvRedo.isClickable = canUndoRedo.second
                    viewBinding.ifvRedo.alpha = if (canUndoRedo.second) 1f else 0.5f

                    viewBinding.ifvUndo.isClickable = canUndoRedo.first
                    viewBinding.ifvUndo.alpha = if (canUndoRedo.first) 1f else 0.5f
                }
            })
    }

    class UndoRedoViewModel(application: Application) :
        AndroidViewModel(application) {
        /**
         * Starts as (false, false), so both buttons appear disabled until a state is set.
         */
        val undoRedoState = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))

        fun setUndoRedoState(canUndo: Boolean, canRedo: Boolean) {
            // setValue is only allowed on the main thread, so other threads use postValue, which
            // applies the pair later on the main thread. Reading canUndo right after a posted
            // update can still return the old value.
            if (com.elrovio.util.MainThreadHelper.isMainThread()) {
                undoRedoState.setValue(Pair(canUndo, canRedo))
            } else {
                undoRedoState.postValue(Pair(canUndo, canRedo))
            }
        }

        fun canRedo(): Boolean {
            return undoRedoState.value?.second ?: false
        }

        fun canUndo(): Boolean {
            return undoRedoState.value?.first ?: false
        }

        private val stackActions = LinkedList<GestureTarget>()
        fun clearActions() {
            for (stack in stackActions) {
                stack.clear()
            }
        }

        @UiThread
        fun redo() {
            for (stack in stackActions) {
                stack.update()
            }
        }

        @UiThread
        fun undo() {
            for (stack in stackActions) {
                stack.release()
            }
        }

        @UiThread
        fun addStackAction(stackAction: GestureTarget) {
            stackActions.add(stackAction)
        }
    }
}
