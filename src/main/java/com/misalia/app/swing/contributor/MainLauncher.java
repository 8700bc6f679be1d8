/*
 * Runnable that main schedules on the event dispatch thread; it passes the parsed arguments to
 * Contributor.start.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.swing.common.CommandLineArgs;

final class MainLauncher implements Runnable {
    final CommandLineArgs arguments;

    MainLauncher(CommandLineArgs arguments) {
        this.arguments = arguments;
    }

    @Override
    public void run() {
        Contributor.start(arguments);
    }
}
