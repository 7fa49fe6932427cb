/*
 * Wraps a UserActionIn target in a JDK dynamic proxy that filters its calls. The isNeedUpload flag
 * is set in the constructor and read by the handler on every call. When the flag is false, every
 * call returns null without reaching the target. When it is true, only methods annotated with
 * needUpload true are forwarded. Any exception from the forwarded call is printed and swallowed,
 * so callers never see it.
 */
package com.lordatec.flynavi.common.util.ua;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class UserActionProxyFactory {

    /**
     * 是否需要上传
     */
    boolean isNeedUpload = false;

    public UserActionProxyFactory(boolean isNeed) {
        this.isNeedUpload = isNeed;
    }

    /**
     * The proxy implements only the interfaces that the target's own class declares directly, not
     * those of its superclasses. The caller must cast the returned Object to UserActionIn.
     */
    public Object newProxyInstance (UserActionIn proxy) {
        InvocationHandler handler = new UserActionHandler(this, proxy);
        return
                Proxy.newProxyInstance(proxy.getClass().getClassLoader(), proxy.getClass().getInterfaces(),
                        handler);
    }

    static class UserActionHandler implements InvocationHandler {
        final UserActionProxyFactory factory;
        private UserActionIn proxy = null;

        public UserActionHandler (UserActionProxyFactory factory, UserActionIn proxy) {
            this.factory = factory;
            this.proxy = proxy;
        }

        @Override
        public Object invoke(Object object, Method method, Object[] args){
            try {
                // 不需要上传则直接返回
                if (factory.isNeedUpload) {
                	// The method passed in is the interface's Method, so the annotation is looked
                	// up on the UserActionIn declaration, not on the implementing class. Object
                	// methods such as toString also come through here and, lacking the annotation,
                	// return null.
                	UserActionAnnotation annotation = method.getAnnotation(UserActionAnnotation.class);
                	if(annotation != null && annotation.needUpload()){
                		return method.invoke(proxy, args);
                	}
                }
            } catch (Exception e) {
            	// Covers InvocationTargetException, which wraps any exception the target throws,
            	// as well as reflective access errors; none of them propagate.
            	e.printStackTrace();
            }
            return null;
        }
    }
}
