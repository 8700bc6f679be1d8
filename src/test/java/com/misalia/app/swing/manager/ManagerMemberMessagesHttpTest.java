package com.misalia.app.swing.manager;

import static com.misalia.app.swing.StartWindows.click;
import static com.misalia.app.swing.StartWindows.components;
import static com.misalia.app.swing.StartWindows.disposeAll;
import static com.misalia.app.swing.StartWindows.find;
import static com.misalia.app.swing.StartWindows.waitForDialog;
import static com.misalia.app.swing.manager.ManagerLookAndFeelHttpTest.item;
import static com.misalia.app.swing.manager.ManagerLookAndFeelHttpTest.text;
import static com.misalia.app.swing.manager.ManagerLookAndFeelHttpTest.waitForMessage;
import static com.misalia.app.swing.manager.ManagerSelectApplicationHttpTest.shows;
import static com.misalia.app.swing.manager.ManagerSelectApplicationHttpTest.startOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.misalia.app.swing.dimension.DimensionPanel;
import com.misalia.server.EmbeddedServer;

/**
 * What DEPT's page reports, as the Manager builds the page and shows what its actions let escape
 * (its start registers the handlers): each message through the model's messenger, with its code,
 * none as an unexpected error. A JVM holds one server, so both tests share it and the Manager on
 * DEPT's page.
 */
class ManagerMemberMessagesHttpTest {

    private static EmbeddedServer server;

    private static Manager manager;

    @BeforeAll
    static void openDept() throws Exception {
        server = EmbeddedServer.start();
        manager = startOn(server, "FIRST");
        JTree design = find(manager, JTree.class);
        SwingUtilities.invokeAndWait(() -> {
            design.expandRow(4);
            design.setSelectionRow(5);
        });
        assertTrue(shows(manager, DimensionPanel.class));
    }

    @AfterAll
    static void close() throws Exception {
        disposeAll();
        server.close();
    }

    /**
     * Validate: message 001 on DEPT while its members are valid, 005 once two members share a label,
     * 001 again once Reload has dropped them.
     */
    @Test
    void validateShowsItsMessages() throws Exception {
        addRoot("D_TWICE");
        click(find(manager, DimensionPanel.class), "Validate");
        assertEquals("No message found for message code \"001\".\n  Paremeter(1) : \"DEPT\"", shown());
        addRoot("D_TWICE");
        click(find(manager, DimensionPanel.class), "Validate");
        assertEquals("No message found for message code \"005\".\n  Paremeter(1) : \"Department\"\n  Paremeter(2) : \"D_TWICE\"",
                shown());
        click(find(manager, DimensionPanel.class), "Reload");
        click(find(manager, DimensionPanel.class), "Validate");
        assertTrue(shown().startsWith("No message found for message code \"001\"."));
    }

    /**
     * Edit > Copy Selected Member on a new member, then Paste Member > As Child onto itself (011) and
     * As Root while it is in the tree (008): both refused with their codes.
     */
    @Test
    void theRefusedPastesShowTheirCodes() throws Exception {
        addRoot("D_COPIED");
        edit("Copy Selected Member");
        edit("Paste Member", "As Child");
        assertTrue(shown().startsWith("No message found for message code \"011\"."));
        edit("Paste Member", "As Root");
        assertTrue(shown().startsWith("No message found for message code \"008\"."));
    }

    /** Edit > New Member > As Root..., this label and name, OK: the new member is selected. */
    private static void addRoot(String label) throws Exception {
        edit("New Member", "As Root...");
        Dialog member = waitForDialog("New Member");
        SwingUtilities.invokeAndWait(() -> components(member).stream().filter(JTextField.class::isInstance)
                .forEach(field -> ((JTextField) field).setText(label)));
        click(member, "OK");
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Clicks, later on the event thread, the Edit menu's item of this path. */
    private static void edit(String... path) {
        JMenuItem entry = manager.getJMenuBar().getMenu(1);
        for (String text : path) {
            entry = item((JMenu) entry, text);
        }
        SwingUtilities.invokeLater(entry::doClick);
    }

    /** The text of the message shown next, which is then closed. */
    private static String shown() throws Exception {
        JOptionPane pane = waitForMessage();
        String text = text(pane);
        click(pane, "OK");
        SwingUtilities.invokeAndWait(() -> { });
        return text.strip();
    }
}
