package com.jh.common.login;

/*
 * Stand-in for the sign-in component, which can't be had here: nobody is ever logged in.
 */
public class ILoginService {
    private static final ILoginService instance = new ILoginService();

    public static ILoginService getIntance() {
        return instance;
    }

    public boolean isUserLogin() {
        return false;
    }
}
