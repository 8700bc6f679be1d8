/*
 * Builds a titled panel with a ledger edition tree and a column of action buttons to its east. The
 * constructor stores the model, resources and view context, creates one action per button, and
 * calls buildLayout last. The tree and every button are bound through ComponentBinder to the same
 * ScenarioTreeModel, so that model is the single data source behind the whole panel. The compress
 * action comes from a shared BackupAction on the model's row source. The other three actions are
 * built here or taken from the model.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.ObjectPanel;
import com.misalia.app.uimodel.scenario.ScenarioTreeModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.layout.ColumnLayout;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

/**
 * Shows the ledger edition tree with buttons to publish, derive, edit the key and compress.
 */
public class LedgerEditionsPanel extends ObjectPanel {

    /**
     * Loaded once from resources for Captions.class. It labels every button and is handed to both
     * key prompts.
     */
    private final CaptionBundle captions;

    /**
     * The same model passed to super. It supplies the tree handler, the report provider, the row
     * source and the add and change actions, and it is the binding source for the tree and every
     * button.
     */
    private ScenarioTreeModel ledgerModel;
    private BundleLoader resourceFactory;
    private ViewContext ledgerService;
    private ButtonAction editionPanelAction;
    private BackupAction cacheCompressAction;
    private ButtonAction createDerivedAction;
    private ButtonAction editKeyAction;

    public LedgerEditionsPanel(JFrame parent, ScenarioTreeModel model, BundleLoader resources, ViewContext ins) {
        super(model, resources, Captions.class, Captions.PANEL_TITLE_LEDGER_EDITIONS);
        // Every field used to build the body is set before buildLayout at the end of the
        // constructor.
        this.ledgerModel = model;
        this.resourceFactory = resources;
        this.ledgerService = ins;

        captions = resources.getBundle(Captions.class);

        // The action gets a report provider, not a report model, so each click opens a dialog on
        // the model current at that moment. The button is enabled only while the provider reports
        // a model available.
        editionPanelAction = new PublishAction(parent, model.createReportProvider(), ins, resources);
        cacheCompressAction = new BackupAction(parent, resources, model.getRowSource());
        // The derive and edit-key actions each get their own prompt, differing only in dialog
        // title.
        createDerivedAction = model
            .newAddAction(new EditionKeyPrompt(parent, captions, Captions.DIALOG_TITLE_CREATE_DERIVED_EDITION));
        // EditionKeyPrompt maps the current EditionKey to the newly entered one, so these actions
        // receive keys rather than raw text.
        editKeyAction = model.newChangeAction(new EditionKeyPrompt(parent, captions, Captions.DIALOG_TITLE_EDIT_EDITION_KEY));

        buildLayout();
    }

    /**
     * Despite its name, this builds the whole body: the tree in CENTER takes any extra space and
     * the buttons in EAST keep their preferred width.
     */
    protected JPanel buildTitle() {

        JPanel res = new JPanel(new BorderLayout());
        res.add(createTreePanel(), BorderLayout.CENTER);
        res.add(createButtonPanel(), BorderLayout.EAST);

        return res;
    }

    private JPanel createTreePanel() {
        JPanel result = new JPanel(new BorderLayout());
        JTree tree = new JTree();
        // The tree is bound to the model with the model's own tree handler before the renderer is
        // attached.
        ComponentBinder.bind(ledgerModel, tree, ledgerModel.getTreeHandler());
        tree.setCellRenderer(new CaptionTreeCellRenderer(resourceFactory, ledgerService));
        // The root stays visible because CaptionTreeCellRenderer relabels row 0 as the edition
        // root.
        tree.setRootVisible(true);
        // Swing applies large-model mode only when the tree's row height is fixed and positive.
        tree.setLargeModel(true);

        ComponentSizer.configureTree(tree);
        tree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        JScrollPane pane = new JScrollPane(tree);
        // Adds a 10 px margin outside the scroll pane's existing border rather than replacing it.
        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
                pane.getBorder()));
        result.add(pane, BorderLayout.CENTER);
        return result;
    }

    private JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel(new ColumnLayout(0));

        // A one-column grid with weight 1. Struts of 10, 5 and 5 px space the first three buttons,
        // and a 20 px strut sets compress apart from them.
        buttonPanel.add(ComponentSizer.createGrid(new double[] {1},
                new Component[][] {{Box.createVerticalStrut(10)}, {createPublishSelectedButton()},
                        {Box.createVerticalStrut(5)}, {createDerivedEditionButton()}, {Box.createVerticalStrut(5)},
                        {createEditKeyButton()}, {Box.createVerticalStrut(20)}, {createCompressButton()},}));
        return buttonPanel;
    }

    /**
     * Publish, derive and edit-key share the SIGNED_YES_ICON.
     */
    private JButton createPublishSelectedButton() {
        JButton button = new JButton();
        LabelBinder.apply(captions, button, Captions.BUTTON_PUBLISH_SELECTED_EDITION);
        ComponentBinder.bind(ledgerModel, button, editionPanelAction);
        button.setIcon(Icons.SIGNED_YES_ICON);
        return button;
    }

    /**
     * Compress comes last in the grid after the 20 px strut and is the only button here with
     * COMPRESS_ICON.
     */
    private JButton createCompressButton() {
        JButton button = new JButton();
        LabelBinder.apply(captions, button, Captions.BUTTON_COMPRESS_LEDGER_EDITION_TABLE);
        ComponentBinder.bind(ledgerModel, button, cacheCompressAction);
        button.setIcon(Icons.COMPRESS_ICON);
        return button;
    }

    private JButton createDerivedEditionButton() {
        JButton button = new JButton();
        LabelBinder.apply(captions, button, Captions.BUTTON_CREATE_DERIVED_EDITION);
        ComponentBinder.bind(ledgerModel, button, createDerivedAction);
        button.setIcon(Icons.SIGNED_YES_ICON);
        return button;
    }

    private JButton createEditKeyButton() {
        JButton button = new JButton();
        LabelBinder.apply(captions, button, Captions.BUTTON_EDIT_EDITION_KEY);
        ComponentBinder.bind(ledgerModel, button, editKeyAction);
        button.setIcon(Icons.SIGNED_YES_ICON);
        return button;
    }

    @Override
    protected JComponent createBody() {
        // Each call builds a new tree and button panel through buildTitle.
        return buildTitle();
    }

}
