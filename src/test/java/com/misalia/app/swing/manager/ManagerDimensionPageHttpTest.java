package com.misalia.app.swing.manager;

import static com.misalia.app.swing.StartWindows.click;
import static com.misalia.app.swing.StartWindows.components;
import static com.misalia.app.swing.StartWindows.disposeAll;
import static com.misalia.app.swing.StartWindows.find;
import static com.misalia.app.swing.StartWindows.waitForDialog;
import static com.misalia.app.swing.manager.ManagerLookAndFeelHttpTest.waitForMessage;
import static com.misalia.app.swing.manager.ManagerSelectApplicationHttpTest.shows;
import static com.misalia.app.swing.manager.ManagerSelectApplicationHttpTest.startOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.misalia.app.swing.dimension.DimensionPanel;
import com.misalia.app.swing.period.PeriodTablePanel;
import com.misalia.app.uimodel.admin.PermissionEvent;
import com.misalia.server.EmbeddedServer;

/**
 * The Manager's dimension page as the Manager builds and leaves it (its DimensionNavTab), the
 * Manager started as ManagerSelectApplicationHttpTest starts it; a JVM holds one server, so this
 * test has a class of its own.
 */
class ManagerDimensionPageHttpTest {

    /**
     * Design > Data Definitions > Dimensions > DEPT, Edit > New Member > As Root...: with the member
     * not saved, another view of DEPT (its Basic Information tab) asks nothing, and another item asks
     * first: Cancel keeps DEPT selected with its page, Yes leaves it.
     */
    @Test
    void theDimensionPageAsksBeforeItsUnsavedMemberIsLeft() throws Exception {
        try (EmbeddedServer server = EmbeddedServer.start()) {
            Manager manager = startOn(server, "FIRST");
            JTree design = find(manager, JTree.class);
            SwingUtilities.invokeAndWait(() -> {
                design.expandRow(4);
                design.setSelectionRow(5);
            });
            assertTrue(shows(manager, DimensionPanel.class));
            JMenu added = (JMenu) Arrays.stream(manager.getJMenuBar().getMenu(1).getMenuComponents())
                    .filter(item -> item instanceof JMenu && "New Member".equals(((JMenu) item).getText())).findFirst().get();
            SwingUtilities.invokeLater(((JMenuItem) added.getMenuComponent(0))::doClick);
            Dialog member = waitForDialog("New Member");
            SwingUtilities.invokeAndWait(() -> components(member).stream().filter(JTextField.class::isInstance)
                    .forEach(field -> ((JTextField) field).setText("D_BR")));
            click(member, "OK");

            // the dimension's Basic Information tab, then Design > Data Definitions > Period Table
            SwingUtilities.invokeLater(() -> find(find(manager, DimensionPanel.class), JTabbedPane.class).setSelectedIndex(0));
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(PermissionEvent.DESIGN_DIMENSION_BASIC_INFO_SELECTED, manager.selectionBus.getSelection());
            SwingUtilities.invokeLater(() -> design.setSelectionRow(2));
            click(waitForMessage(), "Cancel");
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(design.isRowSelected(5));
            SwingUtilities.invokeLater(() -> design.setSelectionRow(2));
            click(waitForMessage(), "Yes");
            assertTrue(shows(manager, PeriodTablePanel.class));
        } finally {
            disposeAll();
        }
    }
}
