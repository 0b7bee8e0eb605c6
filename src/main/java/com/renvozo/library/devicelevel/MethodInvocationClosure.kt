/*
 * Carries the state of one reflective call into the aspect's around advice so that the advice can
 * run it.
 */
package com.renvozo.library.devicelevel

import java.lang.reflect.Method
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * 切面环绕通知中执行原始 Method.invoke 调用的闭包
 */
class MethodInvocationClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        // Ignores args and reads state in the order computeDeviceLevel stored it.
        val state = this.state
        return DeviceLevelComputer.invokeMethod(
                (state[0] as DeviceLevelComputer),
                (state[1] as Method),
                state[2],
                (state[3] as Array<Any?>),
                (state[4] as JoinPoint)
        )
    }
}
