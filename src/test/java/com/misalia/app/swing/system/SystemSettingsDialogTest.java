package com.misalia.app.swing.system;

import static com.misalia.app.domain.ExecuteChannel.bus;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.service.command.admin.LoadServerSettingsCommand;
import com.misalia.app.swing.common.Application;
import com.misalia.app.uimodel.edition.BrowserEdition;
import com.misalia.basis.i18n.locale.LocaleContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * File > System Settings over the server: a click on the single sign-on check marks the settings
 * changed, so Close asks whether to save them; No leaves the stored setting as it was, Save stores
 * the change.
 */
class SystemSettingsDialogTest {

    private static final LocaleContext ENGLISH = new LocaleContext(Locale.ENGLISH);

    @Test
    void theSingleSignOnSwitchIsStoredOnlyWhenCloseSavesIt() throws Exception {
        Application.setName("Manager");
        final boolean stored = singleSignOn();

        close(clickSingleSignOn(), "No");
        assertEquals(stored, singleSignOn());

        close(clickSingleSignOn(), "Save");
        assertEquals(!stored, singleSignOn());
    }

    /**
     * File > System Settings, language tab: a locale picked in the choice list after the language
     * row's selection is cleared edits no row and leaves the settings unchanged.
     */
    @Test
    void aLocalePickedWithNoLanguageRowSelectedChangesNothing() throws Exception {
        Application.setName("Manager");
        SwingUtilities.invokeAndWait(() -> {
            final SystemSettingsDialog dialog = new SystemSettingsDialog(new JFrame(),
                    new BrowserEdition(bus(), ENGLISH, null, null, null), ENGLISH, null);
            dialog.save();
            for (final Component table : components(dialog)) {
                if (table instanceof JTable && ((JTable) table).getRowCount() > 0) {
                    ((JTable) table).setRowSelectionInterval(0, 0);
                    ((JTable) table).clearSelection();
                }
            }
            dialog.settingsModel.getLocaleSelector().getLocaleSelection().setSelection(Locale.GERMAN);
            assertFalse(dialog.settingsModel.isDirty());
            dialog.dispose();
        });
    }

    private static boolean singleSignOn() throws Exception {
        return post(new LoadServerSettingsCommand()).getResult().getTaskSetting().isEnabled();
    }

    /** The dialog as the Manager opens it, its settings loaded and its single sign-on check clicked. */
    private static SystemSettingsDialog clickSingleSignOn() throws Exception {
        final List<SystemSettingsDialog> opened = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            final SystemSettingsDialog dialog = new SystemSettingsDialog(new JFrame(),
                    new BrowserEdition(bus(), ENGLISH, null, null, null), ENGLISH, null);
            dialog.save();
            for (final AbstractButton check : buttons(dialog)) {
                if (check instanceof JCheckBox && check.getText().contains("single sign-on")) {
                    check.doClick();
                }
            }
            opened.add(dialog);
        });
        assertTrue(opened.get(0).settingsModel.isDirty());
        return opened.get(0);
    }

    /** Presses the dialog's Close and gives the answer to its question. */
    private static void close(final SystemSettingsDialog dialog, final String answer) throws Exception {
        for (final AbstractButton button : buttons(dialog)) {
            if ("Close".equals(button.getText())) {
                SwingUtilities.invokeLater(button::doClick);
            }
        }
        final JOptionPane question = question();
        SwingUtilities.invokeAndWait(() -> question.setValue(answer));
        // The answer ends the question's own event loop; Close's click then runs to its end.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    /** The question of the first dialog that shows one. */
    private static JOptionPane question() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (final Window window : Window.getWindows()) {
                for (final Component pane : window.isShowing() ? components(window) : List.<Component>of()) {
                    if (pane instanceof JOptionPane) {
                        return (JOptionPane) pane;
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Close asks nothing");
    }

    private static List<AbstractButton> buttons(final Container container) {
        final List<AbstractButton> buttons = new ArrayList<>();
        for (final Component component : components(container)) {
            if (component instanceof AbstractButton) {
                buttons.add((AbstractButton) component);
            }
        }
        return buttons;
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
}
