/*
 * Timer callback that queues a SplashCloseRunner with invokeLater rather than closing directly, so
 * the close and onFinished run as a separate event.
 */
package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class SplashTimerListener implements ActionListener {
    final SplashWindow splash;

    SplashTimerListener(SplashWindow splashWindow) {
        splash = splashWindow;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        SwingUtilities.invokeLater(new SplashCloseRunner(this));
    }
}
