package com.misalia.app.swing.contributor;

import static com.misalia.app.swing.StartWindows.disposeAll;
import static com.misalia.app.swing.StartWindows.mainWindow;
import static com.misalia.app.swing.StartWindows.signInIsRefusedAtTheLicenceCheck;
import static com.misalia.app.swing.StartWindows.start;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.misalia.server.EmbeddedServer;

/**
 * The Contributor starts as its main starts it (ContributorLauncher: the injector of
 * config.AppModule, then Contributor.initialize) against the server on this machine, named by the
 * command line: the main window comes up with its menus and the sign-in dialog over it; the first
 * account's sign-in is refused, since the server's system record holds no licence (message 017).
 * The Contributor is a window, so the test needs a display (Xvfb where there is none); the server
 * and the client keep static state, so it runs in a JVM of its own (the pom's *HttpTest execution).
 */
class ContributorStartHttpTest {

    @Test
    void mainWindowComesUpWithItsMenusAndTheSignInStopsAtTheLicenceCheck() throws Exception {
        try (EmbeddedServer server = EmbeddedServer.start()) {
            start(new ContributorLauncher(new String[] {server.url}));

            Contributor main = mainWindow(Contributor.class);
            AtomicReference<List<String>> menus = new AtomicReference<>(new ArrayList<>());
            SwingUtilities.invokeAndWait(() -> {
                JMenuBar bar = main.getJMenuBar();
                for (int i = 0; bar != null && i < bar.getMenuCount(); i++) {
                    menus.get().add(bar.getMenu(i).getText() + ":" + bar.getMenu(i).getItemCount());
                }
            });
            assertEquals(List.of("File:9", "Option:12", "Help:3"), menus.get());

            signInIsRefusedAtTheLicenceCheck();
        } finally {
            disposeAll();
        }
    }
}
