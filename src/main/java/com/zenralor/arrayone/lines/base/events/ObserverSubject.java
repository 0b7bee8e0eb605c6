package com.zenralor.arrayone.lines.base.events;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.quarerio.cameraselfie.telriren.sweetcamera.aspect.MethodAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class ObserverSubject<Observer> implements ObserverSet<Observer> {
    protected final List<Observer> observers = new ArrayList<>();
    private volatile Observer proxy;

    /**
     * Something else will notify all the add observers of some subject of some change, so all you have to do
     * to subscribe to things is add yourself to the list
     */
    @Override
    public void add(Observer observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * Something else will notify all the add observers of some subject of some change, so all you have to do
     * to unsubscribe to things is remove yourself from the list
     */
    @Override
    public void remove(Observer observer) {
        synchronized (this) {
            observers.remove(observer);
        }
    }

    /**
     * return proxy to help to notify all the add observers
     */
    @Override
    public Observer getProxy() {
        if (proxy == null) {
            synchronized (this) {
                if (proxy == null) {
                    ObserverInvocationHandler handler = new ObserverInvocationHandler();
                    Type superclass = getClass().getGenericSuperclass();
                    Class<?> observerInterface = (Class<?>)((ParameterizedType)superclass).getActualTypeArguments()[0];
                    proxy = (Observer) Proxy.newProxyInstance(handler.getClass().getClassLoader(), new Class<?>[] {observerInterface}, handler);
                }
            }
        }
        return proxy;
    }

    class ObserverInvocationHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            synchronized (ObserverSubject.this) {
                for (Observer observer : observers) {
                    // 每个观察者的调用都经由切面执行
                    JoinPoint callJoinPoint = Factory.makeJP(joinPoint, this, method, observer, args);
                    MethodAspect.getInstance().aroundCallGetMethod(new ProxyCallRunnable(new Object[]{this, method, observer, args, callJoinPoint}).linkClosureAndJoinPoint(4112));
                }
                return null;
            }
        }
    }


    // aspectj
    private static JoinPoint.StaticPart joinPoint = null;
    static final Object callMethod(ObserverSubject.ObserverInvocationHandler proxy, Method method, Object observer, Object[] args, JoinPoint joinPoint) throws java.lang.Throwable {
        return method.invoke(observer, args);
    }

    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory factory = new Factory("SubjectDelegate.java", ObserverSubject.ObserverInvocationHandler.class);
        joinPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 93);
    }

    // observer size
    @Override
    public int size() {
        return observers.size();
    }
}
