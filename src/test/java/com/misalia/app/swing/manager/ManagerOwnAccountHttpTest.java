package com.misalia.app.swing.manager;

import static com.misalia.app.swing.StartWindows.click;
import static com.misalia.app.swing.StartWindows.components;
import static com.misalia.app.swing.StartWindows.disposeAll;
import static com.misalia.app.swing.StartWindows.find;
import static com.misalia.app.swing.StartWindows.labels;
import static com.misalia.app.swing.StartWindows.mainWindow;
import static com.misalia.app.swing.StartWindows.signInBehindTheLicenceCheck;
import static com.misalia.app.swing.StartWindows.start;
import static com.misalia.app.swing.StartWindows.waitForDialog;
import static com.misalia.app.swing.manager.ManagerStartHttpTest.fileItem;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.misalia.app.swing.common.CommandLineArgs;
import com.misalia.client.link.ServerLink;
import com.misalia.oauth.TokenResponse;
import com.misalia.server.EmbeddedServer;

/**
 * The Manager as its main starts it, signed in behind the licence check as an administrator that
 * is no licence manager. It needs a display and a JVM of its own (the pom's *HttpTest execution).
 */
class ManagerOwnAccountHttpTest {

    /**
     * File > Manage License... is refused naming the account; the account's own row edited in File >
     * Manage User Accounts... signs in again under it (OK, behind the check), and the list is read
     * again with the edit.
     */
    @Test
    void aRefusalNamesTheAccountAndEditingItSignsInAgain() throws Exception {
        try (EmbeddedServer server = EmbeddedServer.start()) {
            server.addAdministrator(server.signIn(), "chief", "Chief#2026");
            start(() -> Manager.launch(new CommandLineArgs(new String[] {server.url})));
            Manager manager = mainWindow(Manager.class);
            click(signInBehindTheLicenceCheck(server, "chief", "Chief#2026"), "Cancel");
            SwingUtilities.invokeLater(fileItem(manager, "Manage License...")::doClick);
            Dialog refused = waitForDialog("License Management");
            assertTrue(labels(refused).contains("\"chief\""), labels(refused));
            click(refused, "OK");

            SwingUtilities.invokeLater(fileItem(manager, "Manage User Accounts...")::doClick);
            Dialog list = waitForDialog("User Account Management");
            JTable accounts = find(list, JTable.class);
            SwingUtilities.invokeAndWait(() -> accounts.setRowSelectionInterval(1, 1));
            click(list, "Edit...");
            Dialog edit = waitForDialog("User Account");
            // The account's English name
            SwingUtilities.invokeAndWait(() -> ((JTextField) components(edit).stream()
                    .filter(JTextField.class::isInstance).skip(2).findFirst().get()).setText("Chief Two"));
            ServerLink link = manager.model.getLicense();
            TokenResponse before = link.getSession().getSource();
            try (AutoCloseable behind = server.behindLicenceCheck()) {
                click(edit, "OK");
                for (int i = 0; i < 100 && link.getSession().getSource() == before; i++) {
                    Thread.sleep(100);
                }
            }
            assertNotSame(before, link.getSession().getSource());
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(String.valueOf(accounts.getValueAt(1, 1)).contains("Chief Two"));
        } finally {
            disposeAll();
        }
    }
}
