/*
 * Wraps the Settings.Secure.getString read that AmazonAdIdTask routes through MethodAspect, so the
 * aspect can run the real read by calling run.
 */
package com.seltezo.adinfo;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AmazonAdIdClosure extends AroundClosure {
    public AmazonAdIdClosure(Object[] state) {
        super(state);
    }

    /**
     * Executa a leitura original de Settings.Secure.getString interceptada pelo aspecto.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold the task, resolver, setting name and join point in this order,
        // matching how AmazonAdIdTask builds it; any other order fails these casts.
        return AmazonAdIdTask.readSecureSetting((AmazonAdIdTask) state[0], (ContentResolver) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
