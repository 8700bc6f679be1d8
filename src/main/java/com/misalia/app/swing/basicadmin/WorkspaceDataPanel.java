/*
 * Builds the shared workspace edition panel as three stacked buttons. Publish opens a
 * PublishDialog through PublishAction, Clear runs a BackupAction over the model's row source, and
 * Compress runs the model's root task. Each button gets its caption from Captions, a binding to
 * the model and an icon. As in LedgerOpenStatusPanel, the fields are set before buildLayout, which
 * reaches buildTitle through createBody.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.ObjectPanel;
import com.misalia.app.uimodel.scenario.MainModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.layout.ColumnLayout;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class WorkspaceDataPanel extends ObjectPanel {

    private final CaptionBundle captions;

    private MainModel workspaceModel;
    private ButtonAction publishAction;
    private BackupAction clearAction;

    public WorkspaceDataPanel(JFrame parent, MainModel model, BundleLoader resources, ViewContext ins) {
        super(model, resources, Captions.class, Captions.PANEL_TITLE_WORKSPACE_DATA);
        this.workspaceModel = model;
        captions = resources.getBundle(Captions.class);
        // The supplier is passed in rather than a model, so each publish run fetches whatever
        // report model is current at that moment.
        this.publishAction = new PublishAction(parent, model.createReportSupplier(), ins, resources);
        this.clearAction = new BackupAction(parent, resources, model.getRowSource(), true);
        // Must follow the action fields, because the buttons bind publishAction and clearAction
        // while the layout is built.
        buildLayout();
    }

    protected JPanel buildTitle() {
        JPanel buttonPanel = new JPanel(new ColumnLayout(0));

        // A single column of weight 1 holding six rows: a 10 px gap, Publish, a 20 px gap, Clear,
        // a 20 px gap, Compress.
        buttonPanel.add(ComponentSizer.createGrid(new double[] {1},
                new Component[][] {{Box.createVerticalStrut(10)}, {createPublishButton()},
                        {Box.createVerticalStrut(20)}, {createClearButton()}, {Box.createVerticalStrut(20)},
                        {createCompressButton()}}));
        return buttonPanel;
    }

    private JButton createPublishButton() {
        JButton button = new JButton();
        LabelBinder.apply(captions, button, Captions.BUTTON_PUBLISH);
        ComponentBinder.bind(workspaceModel, button, publishAction);
        button.setIcon(Icons.SIGNED_YES_ICON);
        return button;
    }

    private JButton createClearButton() {
        JButton button = new JButton();
        LabelBinder.apply(captions, button, Captions.BUTTON_CLEAR);
        ComponentBinder.bind(workspaceModel, button, clearAction);
        button.setIcon(Icons.CLEAR_ICON);
        return button;
    }

    private JButton createCompressButton() {
        JButton button = new JButton();
        LabelBinder.apply(captions, button, Captions.BUTTON_COMPRESS);
        // Unlike the other two buttons, Compress binds a task taken straight from the model
        // instead of a field.
        ComponentBinder.bind(workspaceModel, button, workspaceModel.getRootTask());
        button.setIcon(Icons.COMPRESS_ICON);
        return button;
    }

    @Override
    protected JComponent createBody() {
        return buildTitle();
    }

}
