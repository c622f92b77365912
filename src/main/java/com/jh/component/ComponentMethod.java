package com.jh.component;

/**
 * The static no-argument factory that builds a component's init class; empty for its
 * no-argument constructor.
 */
public class ComponentMethod {
    private final String methodName;

    public ComponentMethod(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }
}
