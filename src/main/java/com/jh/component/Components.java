package com.jh.component;

import java.util.HashMap;
import java.util.Map;

/**
 * Which components' init classes exist in the app (true) and which are missing (false).
 */
public class Components {
    private static final Map<String, Boolean> has = new HashMap<>();

    public static Map<String, Boolean> ComponentsHas() {
        return has;
    }
}
