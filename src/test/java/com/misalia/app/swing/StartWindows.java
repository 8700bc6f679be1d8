package com.misalia.app.swing;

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

import com.google.inject.Injector;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.Sinks;
import com.misalia.basis.util.concurrent.ThreadPoolHolder;
import com.misalia.server.EmbeddedServer;

/**
 * What the client programs' start tests share: a client started in the server's JVM, its main
 * window, and the sign-in that the server refuses at the licence check (message 017) and lets pass
 * behind it.
 */
public final class StartWindows {

    private StartWindows() {
    }

    /**
     * Runs the client's start on the event thread. Two programs in one JVM: the client's injector
     * takes over the static members that the server's had filled; they go back to the server, as in
     * a process of its own.
     */
    public static void start(Runnable launch) throws Exception {
        Injector serverSide = ServiceLocator.get(Injector.class);
        SwingUtilities.invokeAndWait(launch);
        serverSide.createChildInjector(binder -> binder.requestStaticInjection(
                ServiceLocator.class, ThreadPoolHolder.class, Sinks.class));
    }

    /** The showing main window of the given class. */
    public static <T extends Frame> T mainWindow(Class<T> type) {
        T main = null;
        for (Frame frame : Frame.getFrames()) {
            if (type.isInstance(frame) && frame.isShowing()) {
                main = type.cast(frame);
            }
        }
        assertNotNull(main, "the main window is showing");
        return main;
    }

    /** The sign-in dialog opens; the first account's sign-in is refused with message 017. */
    public static void signInIsRefusedAtTheLicenceCheck() throws Exception {
        signIn(EmbeddedServer.ACCOUNT, EmbeddedServer.PASSWORD);
        Dialog refused = waitForDialog("Login Error");
        assertNotNull(refused, "the sign-in is refused");
        assertTrue(labels(refused).contains("017"), labels(refused));
    }

    /**
     * Retry after the refusal, behind the licence check: the dialog's OK signs the first account in,
     * and the choice of an application opens.
     */
    public static void signInPassesBehindTheLicenceCheck(EmbeddedServer server) throws Exception {
        click(waitForDialog("Login Error"), "Retry");
        signInBehindTheLicenceCheck(server, EmbeddedServer.ACCOUNT, EmbeddedServer.PASSWORD);
    }

    /** Behind the licence check, the sign-in dialog signs the account in; the choice of an application opens. */
    public static Dialog signInBehindTheLicenceCheck(EmbeddedServer server, String account, String password) throws Exception {
        try (AutoCloseable behind = server.behindLicenceCheck()) {
            signIn(account, password);
            Dialog choice = waitForDialog("Select Application");
            assertNotNull(choice, "signed in, the choice of an application opens");
            return choice;
        }
    }

    /** The sign-in dialog opens, takes the account and its password, and OK is clicked. */
    private static void signIn(String account, String password) throws Exception {
        Dialog login = waitForDialog("Login");
        assertNotNull(login, "the sign-in dialog opens over the main window");
        SwingUtilities.invokeAndWait(() -> {
            for (Component field : components(login)) {
                if (field instanceof JPasswordField) {
                    ((JPasswordField) field).setText(password);
                } else if (field instanceof JTextField) {
                    ((JTextField) field).setText(account);
                }
            }
        });
        // OK signs in; the dialog that follows is modal, so the click is left to the event thread.
        click(login, "OK");
    }

    /** Clicks, later on the event thread, the container's buttons that show this text. */
    public static void click(Container container, String text) {
        for (Component button : components(container)) {
            if (button instanceof AbstractButton && text.equals(((AbstractButton) button).getText())) {
                SwingUtilities.invokeLater(((AbstractButton) button)::doClick);
            }
        }
    }

    /** Closes every window of the client. */
    public static void disposeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    /** The text of the container's labels, a line each. */
    public static String labels(Container container) {
        StringBuilder text = new StringBuilder();
        for (Component label : components(container)) {
            if (label instanceof JLabel) {
                text.append(((JLabel) label).getText()).append('\n');
            }
        }
        return text.toString();
    }

    /** The showing dialog of this title, waited for up to 30 seconds; null if none comes. */
    public static Dialog waitForDialog(String title) throws InterruptedException {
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

    /** The container's components, theirs included. */
    public static List<Component> components(Container container) {
        List<Component> all = new ArrayList<>();
        for (Component component : container.getComponents()) {
            all.add(component);
            if (component instanceof Container) {
                all.addAll(components((Container) component));
            }
        }
        return all;
    }

    /** The first of the container's components, theirs included, that is of the type; null if none. */
    public static <T> T find(Container container, Class<T> type) {
        return components(container).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
