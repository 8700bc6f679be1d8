/*
 * Panel that hosts a NavigationPanel with two views, a process list and a workspace editor, and
 * switches between them by listening to a shared SelectionState holder. The two tab suppliers
 * reach back into this panel's package-private fields for the frame, models, converter and
 * factories. The list supplier uses pendingWorkspace to hand a ready-made details view to the
 * workspace supplier. Each supplier stores the menu bar it builds in menuBar, and setMenuVisible
 * installs that bar on the frame when the enclosing tab listener turns the menu on.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.swing.common.AppMenuBar;
import com.misalia.app.swing.common.DialogFactory;
import com.misalia.app.uimodel.contributor.ContribUiModel;
import com.misalia.app.uimodel.contributor.ContributorModel;
import com.misalia.app.uimodel.contributor.SelectionState;
import com.misalia.app.uimodel.editor.StateHolder;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.logging.Logger;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public final class ContributorWorkspacePanel extends JPanel {
    private static final Class ownerClass = ContributorWorkspacePanel.class;
    private static final Logger logger = new Logger(ContributorWorkspacePanel.ownerClass);

    private static final boolean menuEnabled = false;
    /**
     * Shared state that decides which view is selected; SelectionRestoreTask also writes its
     * previous value back into it.
     */
    final StateHolder<SelectionState> selection;
    final BundleLoader context;
    final ViewContext converter;
    final ContributorModel workspaceModel;
    final AppMenuBar menuFactory;
    final FormBuilder messages;
    /**
     * Read by both tab suppliers to decide whether to return their menu bar or null.
     */
    boolean menuVisible;
    JMenuBar menuBar;
    /**
     * Details view created early by ListTabSupplier when the selection moves to the workspace.
     * WorkspaceTabSupplier consumes it and resets it to null after every build.
     */
    ContribUiModel pendingWorkspace;
    final Supplier<JFileChooser> fileChooser;
    final DialogFactory panelFactory;
    final JFrame frame;
    private NavigationPanel tabs;

    ContributorWorkspacePanel(JFrame frame, ContributorModel uiModel,
                           StateHolder<SelectionState> selection, ViewContext converter, FormBuilder messages,
                           AppMenuBar menuFactory, Supplier<JFileChooser> fileChooser,
                           DialogFactory panelFactory) {
        this.frame = frame;
        workspaceModel = uiModel;
        this.selection = selection;
        // The bundle loader comes from the model rather than from a constructor argument.
        context = uiModel.getBundleLoader();
        this.fileChooser = fileChooser;
        this.converter = converter;
        this.messages = messages;
        this.menuFactory = menuFactory;
        this.panelFactory = panelFactory;
        // Must run last, because createTabs hands this panel to the suppliers, which read the
        // fields set above.
        init();
    }

    public JMenuBar getMenuBar() {
        // Until a tab supplier has built a menu bar, each call gets a fresh one from the factory,
        // and that bar is not stored.
        if (menuBar == null) {
            return menuFactory.createMenuBar();
        } else {
            return menuBar;
        }
    }

    public void setMenuVisible(boolean menuVisible) {
        this.menuVisible = menuVisible;
        // Turning the menu off only clears the flag; the frame's current menu bar is not removed
        // here.
        if (menuVisible) {
            frame.setJMenuBar(getMenuBar());
        }
    }

    private void init() {
        setLayout(new BorderLayout());
        createTabs();
    }

    /**
     * Builds a new text area bound to the command set's text property on every call. The list view
     * gets two of these and the workspace view one, each with its own area.
     */
    final JPanel createDetailPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JTextArea area = new JTextArea();
        ComponentBinder.bindTextArea(workspaceModel.getCommandSet(), area,
                workspaceModel.getCommandSet().getTextProperty(), false);
        JScrollPane scroller = new JScrollPane(area);
        // Wraps the scroll pane's own border with a 2-pixel empty margin.
        scroller.setBorder(ComponentSizer.compoundBorder(new Border[]{BorderFactory.createEmptyBorder(2, 2, 2, 2),
                scroller.getBorder()}));
        panel.add(scroller, BorderLayout.CENTER);
        return panel;
    }

    private void createTabs() {
        // When the tabs are rebuilt, the old navigator is detached from the selection first so it
        // stops receiving changes.
        if (tabs != null) {
            selection.removeListener(tabs);
        }
        tabs = new NavigationPanel(this, frame);
        selection.addListener(tabs);
        // Views are registered in this order: the list view first, then the workspace view, and
        // update is called only after both are added.
        tabs.addView(new ListTabSupplier(this));
        tabs.addView(new WorkspaceTabSupplier(this));
        tabs.update();
    }
}
