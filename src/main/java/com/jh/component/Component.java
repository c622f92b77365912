package com.jh.component;

/**
 * One component of the component configuration: its name, the class that starts it (AppInit's
 * initApp), how that class is built, and the child content handed to initApp.
 */
public class Component {
    private final String name;
    private final String initClass;
    private final ComponentMethod method;
    private final String childContent;

    public Component(String name, String initClass, ComponentMethod method, String childContent) {
        this.name = name;
        this.initClass = initClass;
        this.method = method;
        this.childContent = childContent;
    }

    public String getName() {
        return name;
    }

    public String getInitClass() {
        return initClass;
    }

    public ComponentMethod getMethod() {
        return method;
    }

    public String getChildContent() {
        return childContent;
    }
}
