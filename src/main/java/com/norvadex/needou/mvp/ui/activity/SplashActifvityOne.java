/*
 * A separately named subclass reusing SplashActivity without adding any behaviour.
 */
package com.norvadex.needou.mvp.ui.activity;

public class SplashActifvityOne extends SplashActivity {
}
