/*
 * Runs on the event thread after the splash timer fires. It closes the splash window first, then
 * runs onFinished if one was set.
 */
package com.misalia.app.swing.common;

class SplashCloseRunner implements Runnable {
    final SplashTimerListener listener;

    SplashCloseRunner(SplashTimerListener splashTimerListener) {
        listener = splashTimerListener;
    }

    @Override
    public void run() {
        listener.splash.close();
        if (listener.splash.onFinished != null) {
            listener.splash.onFinished.run();
        }
    }
}
