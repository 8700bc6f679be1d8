package com.misalia.app.swing.manager;

import static com.misalia.app.swing.StartWindows.disposeAll;
import static com.misalia.app.swing.StartWindows.labels;
import static com.misalia.app.swing.StartWindows.mainWindow;
import static com.misalia.app.swing.StartWindows.signInIsRefusedAtTheLicenceCheck;
import static com.misalia.app.swing.StartWindows.signInPassesBehindTheLicenceCheck;
import static com.misalia.app.swing.StartWindows.start;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import com.misalia.app.swing.common.CommandLineArgs;
import com.misalia.server.EmbeddedServer;

/**
 * The Manager starts as its main starts it (Manager.launch on the event thread, with the server
 * URL of the command line) against the server on this machine: the main window comes up signed
 * out, the splash window hands on to the sign-in dialog, and the first account's sign-in is
 * refused, since the server's system record holds no licence (message 017); tried again behind the
 * check, the dialog signs it in; File > Server-side Asynchronous Tasks... is enabled only then. It
 * needs a display (Xvfb where there is none) and a JVM of its own (the pom's *HttpTest execution).
 */
class ManagerStartHttpTest {

    @Test
    void mainWindowComesUpAndTheSignInStopsAtTheLicenceCheckAndPassesBehindIt() throws Exception {
        try (EmbeddedServer server = EmbeddedServer.start()) {
            start(() -> Manager.launch(new CommandLineArgs(new String[] {server.url})));

            Manager manager = mainWindow(Manager.class);
            assertTrue(labels(manager).contains("(Not logged in.)"), labels(manager));
            assertFalse(fileItem(manager, "Server-side Asynchronous Tasks...").isEnabled());

            signInIsRefusedAtTheLicenceCheck();
            signInPassesBehindTheLicenceCheck(server);
            assertTrue(labels(manager).contains("\nadmin:"), labels(manager));
            assertTrue(fileItem(manager, "Server-side Asynchronous Tasks...").isEnabled());
        } finally {
            disposeAll();
        }
    }

    /** The item of the window's File menu that shows this text. */
    static JMenuItem fileItem(Manager manager, String text) {
        JMenu file = manager.getJMenuBar().getMenu(0);
        for (int i = 0; i < file.getItemCount(); i++) {
            if (file.getItem(i) != null && text.equals(file.getItem(i).getText())) {
                return file.getItem(i);
            }
        }
        throw new AssertionError("no item " + text);
    }
}
