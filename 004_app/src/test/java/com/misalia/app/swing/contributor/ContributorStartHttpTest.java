package com.misalia.app.swing.contributor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.google.inject.Injector;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.Sinks;
import com.misalia.basis.util.concurrent.ThreadPoolHolder;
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
            Injector serverSide = ServiceLocator.get(Injector.class);
            SwingUtilities.invokeAndWait(new ContributorLauncher(new String[] {server.url}));
            // Two programs in one JVM: the client's injector took over the static members that the
            // server's had filled; they go back to the server, as in a process of its own.
            serverSide.createChildInjector(binder -> binder.requestStaticInjection(
                    ServiceLocator.class, ThreadPoolHolder.class, Sinks.class));

            Contributor contributor = null;
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof Contributor && frame.isShowing()) {
                    contributor = (Contributor) frame;
                }
            }
            assertNotNull(contributor, "the Contributor's main window is showing");
            Contributor main = contributor;
            AtomicReference<List<String>> menus = new AtomicReference<>(new ArrayList<>());
            SwingUtilities.invokeAndWait(() -> {
                JMenuBar bar = main.getJMenuBar();
                for (int i = 0; bar != null && i < bar.getMenuCount(); i++) {
                    menus.get().add(bar.getMenu(i).getText() + ":" + bar.getMenu(i).getItemCount());
                }
            });
            assertEquals(List.of("File:9", "Option:12", "Help:3"), menus.get());

            Dialog login = waitForDialog("Login");
            assertNotNull(login, "the sign-in dialog opens over the main window");
            SwingUtilities.invokeAndWait(() -> {
                for (Component field : components(login)) {
                    if (field instanceof JPasswordField) {
                        ((JPasswordField) field).setText(EmbeddedServer.PASSWORD);
                    } else if (field instanceof JTextField) {
                        ((JTextField) field).setText(EmbeddedServer.ACCOUNT);
                    }
                }
            });
            // OK signs in; the refusal's dialog is modal, so the click is left to the event thread.
            for (Component button : components(login)) {
                if (button instanceof AbstractButton && "OK".equals(((AbstractButton) button).getText())) {
                    SwingUtilities.invokeLater(((AbstractButton) button)::doClick);
                }
            }

            Dialog refused = waitForDialog("Login Error");
            assertNotNull(refused, "the sign-in is refused");
            StringBuilder message = new StringBuilder();
            for (Component label : components(refused)) {
                if (label instanceof JLabel) {
                    message.append(((JLabel) label).getText()).append('\n');
                }
            }
            assertTrue(message.toString().contains("017"), message.toString());
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    window.dispose();
                }
            });
        }
    }

    private static Dialog waitForDialog(String title) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof Dialog && window.isShowing() && title.equals(((Dialog) window).getTitle())) {
                    return (Dialog) window;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static List<Component> components(Container container) {
        List<Component> all = new ArrayList<>();
        for (Component component : container.getComponents()) {
            all.add(component);
            if (component instanceof Container) {
                all.addAll(components((Container) component));
            }
        }
        return all;
    }
}
