package com.jh.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * Base activity of the app's screens.
 */
public class JHFragmentActivity extends FragmentActivity {
}
