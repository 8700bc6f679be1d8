package com.misalia.app.swing.manager;

import static com.misalia.app.swing.StartWindows.disposeAll;
import static com.misalia.app.swing.StartWindows.mainWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import com.misalia.app.swing.common.CommandLineArgs;
import com.misalia.basis.util.prefs.PreferenceStore;

/**
 * The Manager as its main starts it: Option > Look And Feel > Metal stores the choice, which takes
 * effect at the next start, and tells the user so through the model's messenger, a dialog of
 * information. It needs a display and a JVM of its own (the pom's *HttpTest execution); the sign-in
 * is not needed, so no server runs.
 */
class ManagerLookAndFeelHttpTest {

    @Test
    void aLookAndFeelChoiceShowsItsNotice() throws Exception {
        final PreferenceStore preferences = PreferenceStore.forNode("com/misalia/app");
        final String saved = preferences.get("laf", null);
        try {
            SwingUtilities.invokeAndWait(() -> Manager.launch(new CommandLineArgs(new String[] {"http://localhost:9/fusionplace"})));
            final JMenu option = mainWindow(Manager.class).getJMenuBar().getMenu(2);
            final JMenuItem metal = item((JMenu) item(option, "Look And Feel"), "Metal");

            // The sign-in dialog is modal, so the click is left to the event thread.
            SwingUtilities.invokeLater(metal::doClick);

            final JOptionPane shown = waitForMessage();
            assertEquals(JOptionPane.INFORMATION_MESSAGE, shown.getMessageType(), String.valueOf(shown.getMessage()));
            assertTrue(text(shown).contains("\"Metal\""), text(shown));
            assertEquals("METAL", preferences.get("laf", null));
        } finally {
            preferences.put("laf", saved);
            disposeAll();
        }
    }

    static JMenuItem item(final JMenu menu, final String text) {
        for (final Component item : menu.getMenuComponents()) {
            if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) {
                return (JMenuItem) item;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The message pane of the first dialog that shows one. */
    static JOptionPane waitForMessage() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (final Window window : Window.getWindows()) {
                final List<Component> panes = window instanceof Dialog && window.isShowing() ? components(window) : List.of();
                for (final Component pane : panes) {
                    if (pane instanceof JOptionPane) {
                        return (JOptionPane) pane;
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message is shown");
    }

    /** The texts that the message pane shows. */
    static String text(final JOptionPane pane) {
        final StringBuilder text = new StringBuilder();
        for (final Component component : components(pane)) {
            if (component instanceof JTextComponent) {
                text.append(((JTextComponent) component).getText()).append('\n');
            }
        }
        return text.toString();
    }

    private static List<Component> components(final Container container) {
        final List<Component> all = new ArrayList<>();
        for (final Component component : container.getComponents()) {
            all.add(component);
            if (component instanceof Container) {
                all.addAll(components((Container) component));
            }
        }
        return all;
    }

    /**
     * Nimbus chosen, the Manager starts again in it and shows its window, whose own colours (the
     * status bar's) the theme file of a look and feel other than the program's themes gives.
     */
    @Test
    void theManagerStartsInTheLookAndFeelChosen() throws Exception {
        final PreferenceStore preferences = PreferenceStore.forNode("com/misalia/app");
        final String saved = preferences.get("laf", null);
        preferences.put("laf", "NIMBUS");
        try {
            SwingUtilities.invokeAndWait(() -> Manager.launch(new CommandLineArgs(new String[] {"http://localhost:9/fusionplace"})));
            assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
            assertTrue(mainWindow(Manager.class).isShowing());
        } finally {
            preferences.put("laf", saved);
            disposeAll();
        }
    }
}
