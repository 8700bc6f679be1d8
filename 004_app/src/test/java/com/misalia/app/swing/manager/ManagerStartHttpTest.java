package com.misalia.app.swing.manager;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.google.inject.Injector;
import com.misalia.app.swing.common.CommandLineArgs;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.Sinks;
import com.misalia.basis.util.concurrent.ThreadPoolHolder;
import com.misalia.server.EmbeddedServer;

/**
 * The Manager starts as its main starts it (Manager.launch on the event thread, with the server
 * URL of the command line) against the server on this machine: the main window comes up signed
 * out, the splash window hands on to the sign-in dialog, and the first account's sign-in is
 * refused, since the server's system record holds no licence (message 017). It needs a display
 * (Xvfb where there is none) and a JVM of its own (the pom's *HttpTest execution).
 */
class ManagerStartHttpTest {

    @Test
    void mainWindowComesUpAndTheSignInStopsAtTheLicenceCheck() throws Exception {
        try (EmbeddedServer server = EmbeddedServer.start()) {
            Injector serverSide = ServiceLocator.get(Injector.class);
            SwingUtilities.invokeAndWait(() -> Manager.launch(new CommandLineArgs(new String[] {server.url})));
            // Two programs in one JVM: the client's injector took over the static members that the
            // server's had filled; they go back to the server, as in a process of its own.
            serverSide.createChildInjector(binder -> binder.requestStaticInjection(
                    ServiceLocator.class, ThreadPoolHolder.class, Sinks.class));

            Manager manager = null;
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof Manager && frame.isShowing()) {
                    manager = (Manager) frame;
                }
            }
            assertNotNull(manager, "the Manager's main window is showing");
            assertTrue(labels(manager).contains("(Not logged in.)"), labels(manager));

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
            assertTrue(labels(refused).contains("017"), labels(refused));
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

    private static String labels(Container container) {
        StringBuilder text = new StringBuilder();
        for (Component label : components(container)) {
            if (label instanceof JLabel) {
                text.append(((JLabel) label).getText()).append('\n');
            }
        }
        return text.toString();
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
