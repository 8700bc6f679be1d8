/*
 * Form panel for managing ledger editions: a tree of editions on the left and a column of four
 * buttons on the right (publish, create derived edition, edit key, compress). The constructor
 * builds every action from the ScenarioTreeModel and stores it in a field before layoutComponents
 * is called, because the button builders read those fields when binding. Two EditionKeyPrompt
 * instances share one caption bundle and differ only in their title key. The model turns each
 * prompt into an Action2, so the prompting stays in Swing code while the model decides what to do
 * with the entered key. createContent returns the combined tree and button panel.
 */
package com.misalia.app.swing.basicadmin;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.layout.flow.WrapLayout;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.FormFieldPanel;
import com.misalia.app.uimodel.scenario.ScenarioTreeModel;
import com.misalia.framework.ui.action.Action2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public class EditionsPanel extends FormFieldPanel {
    /**
     * Both icons are loaded once per class from class path resources and scaled to 16 by 16
     * pixels; the check icon is shared by three buttons.
     */
    private static final Icon checkIcon = new FlatSVGIcon(EditionsPanel.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);
    private static final Icon compressIcon = new FlatSVGIcon(EditionsPanel.class.getClassLoader().getResource("icons/compression.svg")).derive(16, 16);
    private final CaptionBundle captions;
    private ScenarioTreeModel dataModel;
    private AppContext sessions;
    private ButtonAction compressAction;
    private Action2 createDerivedAction;
    private Action2 publishAction;
    private Action2 editKeyAction;
    private PointOfView context;

    public EditionsPanel(JFrame mainFrame, ScenarioTreeModel dataModel, AppContext sessions, PointOfView context) {
        // The superclass receives the Captions class and the panel's title key; the same bundle is
        // fetched again below for this panel's own captions.
        super(dataModel, sessions, Captions.class, "panel.title.manage.ledger.editions");
        this.dataModel = dataModel;
        this.sessions = sessions;
        this.context = context;
        captions = sessions.getCaptions(Captions.class);

        // The publish action reads the model through the provider only when it runs, so it sees
        // whatever model is current at click time.
        publishAction = new PublishAction(mainFrame, dataModel.getPublishProvider(), context, sessions);
        compressAction = new ButtonAction(mainFrame, sessions, dataModel.getCompressCommand());
        // Each prompt is passed to a model factory that returns the action bound to its button,
        // one to create a derived edition and one to edit a key.
        createDerivedAction = dataModel.createDerivedEditionAction(new EditionKeyPrompt(mainFrame, captions, "dialog.title.create.derived.edition"));
        editKeyAction = dataModel.createEditKeyAction( new EditionKeyPrompt(mainFrame, captions, "dialog.title.edit.edition.key"));

        layoutComponents();
    }

    protected JPanel createTitleComponent() {
        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.add(createTreePanel(), BorderLayout.CENTER);
        rightPanel.add(createButtonPanel(), BorderLayout.EAST);
        return rightPanel;
    }

    private JPanel createTreePanel() {
        JPanel treePanel = new JPanel(new BorderLayout());

        // This local JTree shadows the dataModel field, so the model is reached through
        // this.dataModel in the lines below.
        JTree dataModel = new JTree();
        ComponentBinder.bind(this.dataModel, dataModel, this.dataModel.getEditionTree());
        dataModel.setCellRenderer(new EditionTreeRenderer(sessions, context));
        // The root must stay visible so that row 0 exists; EditionTreeRenderer replaces row 0 with
        // the root caption.
        dataModel.setRootVisible(true);
        dataModel.setLargeModel(true);
        ComponentDecorator.decorateTree(dataModel);
        dataModel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        JScrollPane scrollPane = new JScrollPane(dataModel);
        // The compound border adds 10 pixels of outer padding while keeping the scroll pane's own
        // border inside it.
        scrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), scrollPane.getBorder()));
        treePanel.add(scrollPane, BorderLayout.CENTER);
        return treePanel;
    }

    private JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel(new WrapLayout(FlowLayout.LEFT));

        // One column with weight 1.0. Strut rows of 10, 5 and 5 pixels place the publish, derive
        // and edit-key buttons; the 20-pixel strut sets the compress button apart.
        buttonPanel.add(ComponentDecorator.buildGrid(
                new double[] {1.0},
                new Component[][] {
                        {Box.createVerticalStrut(10)},
                        {createPublishButton()},
                        {Box.createVerticalStrut(5)},
                        {createDerivedButton()},
                        {Box.createVerticalStrut(5)},
                        {createEditKeyButton()},
                        {Box.createVerticalStrut(20)},
                        {createCompressButton()}
                }));

        return buttonPanel;
    }

    private JButton createPublishButton() {
        JButton publish = new JButton();
        CaptionBinder.applyCaption(captions, publish, "button.publish.selected.edition");
        // Binding to the model rather than only setting an action lets the model control the
        // button; PublishAction.canExecute tracks whether a publish model is available.
        ComponentBinder.bind(dataModel, publish, publishAction);
        publish.setIcon(checkIcon);
        return publish;
    }

    private JButton createCompressButton() {
        JButton compress = new JButton();
        CaptionBinder.applyCaption(captions, compress, "button.compress.ledger.edition.table");
        // The compress command is wrapped in a ButtonAction over the main frame, while the other
        // three buttons use Action2 instances.
        ComponentBinder.bind(dataModel, compress, compressAction);
        compress.setIcon(compressIcon);
        return compress;
    }

    private JButton createDerivedButton() {
        JButton derive = new JButton();
        CaptionBinder.applyCaption(captions, derive, "button.create.derived.edition");
        ComponentBinder.bind(dataModel, derive, createDerivedAction);
        derive.setIcon(checkIcon);
        return derive;
    }

    private JButton createEditKeyButton() {
        JButton editKey = new JButton();
        CaptionBinder.applyCaption(captions, editKey, "button.edit.edition.key");
        ComponentBinder.bind(dataModel, editKey, editKeyAction);
        editKey.setIcon(checkIcon);
        return editKey;
    }

    @Override
    protected JComponent createContent() {
        return createTitleComponent();
    }
}
