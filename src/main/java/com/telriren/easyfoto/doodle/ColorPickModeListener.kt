/*
 * Switches the doodle screen between colour picking and drawing. Each direction toggles the scrawl
 * layer, the processor and the operator controls together.
 */
package com.telriren.easyfoto.doodle

import com.telriren.easyfoto.doodle.shop.ColorPickerComponent

/**
 *
 * @Description
 * <p>
 * 颜色选择模式切换监听器，用于处理颜色选择模式的启用和禁用。
 * 当颜色选择模式激活时，禁用涂鸦层功能并加载目标图像；当退出颜色选择模式时，
 * 恢复涂鸦层功能并显示颜色选择视图。
 *
 */
class ColorPickModeListener(private val component: ColorPickerComponent, private val fragment: DoodleFragment): (Boolean) -> Unit {

    override fun invoke(selected: Boolean) {
        if (selected) {
            fragment.scrawlLayer.setEnable(false)
            fragment.doodleProcessor?.enabled = false
            fragment.hideOperator()
            // The image hand-off is queued on the view's message queue rather than run at once. A
            // null processor passes null to the component.
            fragment.mViewBinding.colorPickView.post {
                component.setImage(fragment.doodleProcessor?.getImage())
            }
        } else {
            fragment.scrawlLayer.setEnable(true)
            fragment.doodleProcessor?.enabled = true
            fragment.showOperator()
            component.showColorPickView()
        }
    }

}
