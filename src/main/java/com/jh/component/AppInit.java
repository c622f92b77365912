package com.jh.component;

import android.app.Application;

/**
 * A component's start: the framework calls initApp once the app starts, with the component's
 * child content from the component configuration.
 */
public interface AppInit {

    void initApp(Application application, String childContent);
}
