/*
 * Closes the splash on a mouse press. It does not run onFinished itself; only SplashCloseRunner
 * does that.
 */
package com.misalia.app.swing.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SplashMouseListener extends MouseAdapter {
    final SplashWindow splash;

    SplashMouseListener(SplashWindow splashWindow) {
        splash = splashWindow;
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        splash.close();
    }
}
