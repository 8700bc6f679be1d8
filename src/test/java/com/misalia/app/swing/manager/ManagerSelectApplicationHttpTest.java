package com.misalia.app.swing.manager;

import static com.misalia.app.swing.StartWindows.click;
import static com.misalia.app.swing.StartWindows.components;
import static com.misalia.app.swing.StartWindows.disposeAll;
import static com.misalia.app.swing.StartWindows.find;
import static com.misalia.app.swing.StartWindows.mainWindow;
import static com.misalia.app.swing.StartWindows.signInBehindTheLicenceCheck;
import static com.misalia.app.swing.StartWindows.start;
import static com.misalia.app.swing.StartWindows.waitForDialog;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Dialog;

import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.misalia.app.creation.CreateApplication;
import com.misalia.app.csvexport.CreateDimensionDefinitionCommand;
import com.misalia.app.document.model.Edition;
import com.misalia.app.swing.common.CommandLineArgs;
import com.misalia.app.swing.period.PeriodTablePanel;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.client.Session;
import com.misalia.server.EmbeddedServer;

/**
 * The Manager as its main starts it, signed in behind the licence check as an administrator, whose
 * choice lists every application (two made on the server with the program's own commands). It
 * needs a display and a JVM of its own (the pom's *HttpTest execution).
 */
class ManagerSelectApplicationHttpTest {

    /**
     * File > Select Application: the split page built for the application chosen opens on its basic
     * information (the design tree's root), not on the page of the item selected before.
     */
    @Test
    void anotherApplicationChosenOpensOnItsBasicInformation() throws Exception {
        try (EmbeddedServer server = EmbeddedServer.start()) {
            Manager manager = startOn(server, "FIRST", "SECOND");
            JTree design = find(manager, JTree.class);
            // Design > Data Definitions > Period Table
            SwingUtilities.invokeAndWait(() -> design.setSelectionRow(2));
            assertTrue(shows(manager, PeriodTablePanel.class));

            SwingUtilities.invokeLater(ManagerStartHttpTest.fileItem(manager, "Select Application...")::doClick);
            open(waitForDialog("Select Application"), 1);
            assertTrue(shows(manager, AppBasicInfoPanel.class));
        } finally {
            disposeAll();
        }
    }

    /**
     * The Manager as its main starts it, signed in behind the licence check as an administrator, on
     * the first of these applications, each made on the server with its dimension DEPT, once its
     * basic information shows.
     */
    static Manager startOn(EmbeddedServer server, String... applications) throws Exception {
        Session session = server.signIn();
        server.addAdministrator(session, "chief", "Chief#2026");
        for (String label : applications) {
            server.execute(session, new CreateDimensionDefinitionCommand(server.execute(session, new CreateApplication(
                    Label.of(label), MultilingualText.of(new String[][] {{"en", label}}), Edition.WORKFLOW, null))
                    .getResult().applicationId, Label.of("DEPT"), LocalizedString.parse("en;Department"), null, null));
        }
        start(() -> Manager.launch(new CommandLineArgs(new String[] {server.url})));
        Manager manager = mainWindow(Manager.class);
        open(signInBehindTheLicenceCheck(server, "chief", "Chief#2026"), 0);
        assertTrue(shows(manager, AppBasicInfoPanel.class));
        return manager;
    }

    /** Chooses the application of this row, and dismisses the notice (001) that opening it shows. */
    private static void open(Dialog choice, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> components(choice).stream().filter(JList.class::isInstance)
                .forEach(list -> ((JList<?>) list).setSelectedIndex(row)));
        click(choice, "OK");
        click(ManagerLookAndFeelHttpTest.waitForMessage(), "OK");
    }

    /** Whether a component of this type shows in the window within ten seconds. */
    static boolean shows(Container window, Class<?> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (components(window).stream().anyMatch(c -> type.isInstance(c) && c.isShowing())) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
