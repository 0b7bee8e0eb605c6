/*
 * Holds a set of covers and transactions over the camera view and fans incoming events out to
 * them. The host calls bind to supply the activity, camera layout and focus view, registers
 * handlers on the returned Builder, then calls build. build attaches each handler, makes
 * priority-sorted and layer-sorted copies for back-press and key events, and wires camera-size
 * updates from a shared view model to the covers. Protocol and gesture events go to covers first,
 * then transactions, in the order they were added.
 */
package com.telriren.twocamera.onefoto.cover

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.telsatec.fotosweet.sweetselfieplus.xfoto.WebEntity
import com.elrovio.camera.mvp.SimpleFocusView
import com.renvozo.library.camera.MTCameraLayout
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

class CoverContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val builder: Builder
    /**
     * Created on first lookup; maps a view id to the result of findViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        builder = Builder(this)
    }

    lateinit var mActivity: FragmentActivity
    lateinit var mMTCameraLayout: MTCameraLayout
    lateinit var mFocusView: SimpleFocusView
    lateinit var cameraConfigViewModel: CameraConfigViewModel
    /**
     * Must run before Builder.build, which reads mActivity; otherwise the lateinit access throws.
     */
    fun bind(activity: FragmentActivity, mtCameraLayout: MTCameraLayout, mFocusView: SimpleFocusView): Builder {
        mActivity = activity
        mMTCameraLayout = mtCameraLayout
        this.mFocusView = mFocusView
        return builder
    }

    /**
     * Every cover and every transaction receives the entity, with no early stop.
     */
    fun dispatchProtocol(webEntity: WebEntity) {
        for (cover in builder.covers) {
            cover.onWebEntityReceived(webEntity)
        }
        for (transaction in builder.transactions) {
            transaction.onWebEntityReceived(webEntity)
        }
    }

    fun dispatchUIProtocol(webEntity: WebEntity) {
        for (cover in builder.covers) {
            cover.onUIProtocol(webEntity)
        }
        for (transaction in builder.transactions) {
            transaction.onUIProtocol(webEntity)
        }
    }

    /**
     * Once one handler returns true, the short-circuit skips the rest. With handlers A, B, C in
     * sorted order and B returning true, C is never called and the result is true.
     */
    fun dispatchBackPressed(): Boolean {
        var isProcess = false
        for (transaction in builder.backPressTransactions) {
            if (isProcess || transaction.onBackPressed()) {
                isProcess = true
            }
        }
        return isProcess
    }

    fun dispatchPhysicKeyEvent(event: KeyEvent?): Boolean {
        var isProcess = false
        for (transaction in builder.physicEventTransactions) {
            if (isProcess || transaction.onKeyEvent(event)) {
                isProcess = true
            }
        }
        return isProcess
    }

    /**
     * Uses the unsorted lists in add order, covers before transactions, and stops calling handlers
     * after the first true.
     */
    fun dispatchScreenGestureEvent(event: MotionEvent?): Boolean {
        var isProcess = false
        for (transaction in builder.covers) {
            if (isProcess || transaction.onTouchEvent2(event)) {
                isProcess = true
            }
        }
        for (transaction in builder.transactions) {
            if (isProcess || transaction.onTouchEvent2(event)) {
                isProcess = true
            }
        }
        return isProcess
    }

    class Builder(cc: CoverContainer) {
        private val coverContainer: CoverContainer = cc
        var covers: CopyOnWriteArrayList<ICover> = CopyOnWriteArrayList()
        var transactions: CopyOnWriteArrayList<IAttachTransaction> = CopyOnWriteArrayList()
        /**
         * Filled only by build, so handlers added after build get no back-press or key events
         * until build runs again.
         */
        var backPressTransactions: ArrayList<IAttachTransaction> = ArrayList()
        var physicEventTransactions: ArrayList<IAttachTransaction> = ArrayList()
        /**
         * A handler already in the list is not added twice, so it is never dispatched twice.
         */
        fun addCover(cover: ICover): Builder {
            if (!covers.contains(cover)) {
                covers.add(cover)
            }
            return this
        }

        fun addTransaction(transaction: IAttachTransaction): Builder {
            if (!transactions.contains(transaction)) {
                transactions.add(transaction)
            }
            return this
        }

        /**
         * Covers and transactions are attached before the sorted lists are made and before the
         * camera callback is registered.
         */
        fun build() {
            for (cover in covers) {
                cover.attach(coverContainer)
            }
            for (transaction in transactions) {
                transaction.attach(coverContainer)
            }
            // Clearing first means a repeated build does not leave duplicate entries in these
            // lists.
            backPressTransactions.clear()
            backPressTransactions.addAll(covers)
            backPressTransactions.addAll(transactions)
            // Collections.sort is stable, so handlers with equal priority keep their insertion
            // order, with covers ahead of transactions.
            Collections.sort(backPressTransactions,
                AttachPriorityComparator
            )
            physicEventTransactions.clear()
            physicEventTransactions.addAll(covers)
            physicEventTransactions.addAll(transactions)
            Collections.sort(physicEventTransactions,
                DetachPriorityComparator
            )
            // The view model is scoped to the bound activity, so it depends on bind having run.
            coverContainer.cameraConfigViewModel = ViewModelProviders.of(coverContainer.mActivity).get(CameraConfigViewModel::class.java)
            coverContainer.cameraConfigViewModel.registerCallback(object : CameraConfigViewModel.Callback {
                override fun onCameraVisibleSizeChange(cameraViewPort: Rect, scale: Float) {
                    for (cover in covers) {
                        cover.onCameraVisibleSizeChange(cameraViewPort, scale)
                    }
                }

                override fun onCoverSizeChange(fullRect: Rect, cameraViewPort: Rect) {
                    for (cover in covers) {
                        cover.onCoverSizeChange(fullRect, cameraViewPort)
                    }
                }
            })
            // Pushes the current viewport and scale at once, so covers do not have to wait for the
            // callback to get their first values.
            for (cover in covers) {
                cover.onCameraVisibleSizeChange(coverContainer.cameraConfigViewModel.getCameraViewPort(), coverContainer.cameraConfigViewModel.getScale())
            }

            for (cover in covers) {
                // Each cover is added as an observer of the activity's lifecycle.
                coverContainer.mActivity.lifecycle.addObserver(cover)
            }
        }

        /**
         * Sorts by descending priority; for example, priorities 1, 5, 3 sort to 5, 3, 1.
         */
        private object AttachPriorityComparator : Comparator<IAttachTransaction> {
            override fun compare(a: IAttachTransaction, b: IAttachTransaction): Int {
                return if (a.priority == b.priority) {
                    0
                } else if (a.priority > b.priority) {
                    -1
                } else {
                    1
                }
            }
        }

        /**
         * Sorts by descending layerType, so the highest layer gets key events first.
         */
        private object DetachPriorityComparator : Comparator<IAttachTransaction> {
            override fun compare(t1: IAttachTransaction, t2: IAttachTransaction): Int {
                return if (t1.layerType == t2.layerType) {
                    0
                } else if (t1.layerType > t2.layerType) {
                    -1
                } else {
                    1
                }
            }
        }
    }

    /**
     * A null result is stored but reads back as null, so a missing id is looked up again on every
     * call.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result = viewCache!![viewId]
        if (result == null) {
            result = findViewById(viewId)
            viewCache!![viewId] = result
        }
        return result
    }

    /**
     * Calling this after views are replaced stops stale cached references from being returned.
     */
    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }
}
