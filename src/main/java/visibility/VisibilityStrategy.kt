package visibility

import android.graphics.Rect

/**
 * Scores how much of an item counts as visible inside its list, as a fraction.
 */
interface VisibilityStrategy {

    fun calculateVisibility(childRect: Rect, parentRect: Rect): Float
}
