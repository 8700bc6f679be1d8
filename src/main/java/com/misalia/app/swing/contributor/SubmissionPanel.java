package com.misalia.app.swing.contributor;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.DockHandle;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.swing.common.MenuBuilder;
import com.misalia.app.swing.common.SettingsDialogFactory;
import com.misalia.app.swing.common.ViewFactory2;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.app.uimodel.contributor.SelectionState;
import com.misalia.app.uimodel.contributor.WorkspaceModel;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.util.lang.OperationResult;
import com.misalia.framework.ui.binding.BindingNode;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * The contributor's submission area: while the workspace is selected it shows the workspace panel
 * ({@link ContributorViewAdapter}), made for a workspace that the presenter opens, over the log of
 * the session's requests.
 */
final class SubmissionPanel extends JPanel
{
    /** Opens the workspaces that the panel shows, and keeps the log of the session's requests. */
    interface Presenter extends BindingNode
    {
        WorkspaceModel createWorkspace();

        /** The text of the session's log. */
        ValueHolder getLog();
    }

    /** Which of the contributor's views is selected, and the one before it. */
    interface StatusHolder
    {
        SelectionState getStatus();

        SelectionState getLastStatus();

        void setStatus(SelectionState status);
    }

    /** Where the title of the selected workspace is shown. */
    interface TitleBinder
    {
        void setTitle(String title);
    }

    final JFrame frame;
    final Presenter presenter;
    final StatusHolder contributorHolder;
    final TitleBinder titleBinder;
    final MenuBuilder menuBuilder;
    final DialogTitle titleCaptions;
    final AppContext captionProvider;
    final PointOfView<Object, Object> stateProvider;
    final OperationResult<JFileChooser> fileChoosers;
    final SettingsDialogFactory uiHelper;
    final ViewFactory2 viewHelper;
    private final WeakListeners panels;

    /** A workspace opened before the panel is built; the adapter takes it and clears it. */
    WorkspaceModel workspace;
    ContributorPanel2 workspacePanel;
    JMenuBar menuBar;
    boolean menuVisible;
    private DockHandle dock;

    SubmissionPanel(JFrame frame, Presenter presenter, StatusHolder contributorHolder, TitleBinder titleBinder,
                    WeakListeners panels, MenuBuilder menuBuilder, DialogTitle titleCaptions,
                    AppContext captionProvider, PointOfView<Object, Object> stateProvider,
                    OperationResult<JFileChooser> fileChoosers, SettingsDialogFactory uiHelper,
                    ViewFactory2 viewHelper)
    {
        super(new BorderLayout());
        this.frame = frame;
        this.presenter = presenter;
        this.contributorHolder = contributorHolder;
        this.titleBinder = titleBinder;
        this.panels = panels;
        this.menuBuilder = menuBuilder;
        this.titleCaptions = titleCaptions;
        this.captionProvider = captionProvider;
        this.stateProvider = stateProvider;
        this.fileChoosers = fileChoosers;
        this.uiHelper = uiHelper;
        this.viewHelper = viewHelper;
        // A previous dock stops listening before the new one is registered.
        if (dock != null)
        {
            panels.removeListener(dock);
        }
        dock = new DockHandle(this, frame, BorderLayout.CENTER);
        panels.addListener(dock);
        dock.addActivator(new ContributorViewAdapter(this));
    }

    /**
     * The frame shows the menu bar of the workspace panel while it is visible; hiding only records
     * the flag.
     */
    public void setMenuVisible(boolean menuVisible)
    {
        this.menuVisible = menuVisible;
        if (menuVisible && menuBar != null)
        {
            frame.setJMenuBar(menuBar);
        }
    }

    /** The log of the session's requests under the workspace; each call makes a new area. */
    final JPanel createBarPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());
        JTextArea area = new JTextArea();
        ComponentBinder.bindTextArea(presenter, area, presenter.getLog());
        JScrollPane scroller = new JScrollPane(area);
        scroller.setBorder(ComponentDecorator.compoundBorder(new Border[] { BorderFactory.createEmptyBorder(2, 2, 2, 2), scroller.getBorder() }));
        panel.add(scroller, BorderLayout.CENTER);
        return panel;
    }
}
