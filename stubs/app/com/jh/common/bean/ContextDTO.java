package com.jh.common.bean;

/*
 * Stand-in for the sign-in component's user context, which can't be had here: nobody is logged
 * in, so there is no user id.
 */
public class ContextDTO {

    public static String getUserId() {
        return "";
    }
}
