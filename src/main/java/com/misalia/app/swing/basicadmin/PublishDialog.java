/*
 * Builds the dialog that publishes workspace edition data: a scrolled, bordered scenario table
 * with Publish, close, Select All and Clear All buttons. The two constructors build the same
 * layout from different sources. One works over a ReportModel through initialize and
 * createScenarioPanel, with Publish running DialogCloseAction. The other works over an
 * EditionSelectionPanel through initializeEdition and buildContent, with Publish wrapping the
 * panel's reload action. Each constructor fills only its own fields and leaves the other set null,
 * so one path's methods must never run on a dialog built by the other.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ButtonPlacement;
import com.misalia.app.common.mlgadgets.ButtonPosition;
import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.swing.scenario.ScenarioTable;
import com.misalia.app.uimodel.basicadmin.EditionSelectionPanel;
import com.misalia.app.uimodel.scenario.ReportModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public final class PublishDialog extends BaseDialog {

    /**
     * Used only by the ReportModel constructor.
     */
    private final CaptionBundle captions;
    private final ReportModel ledgerModel;
    private final ViewContext service;
    private final BackupAction cancelAction;

    public PublishDialog(JFrame parent, ReportModel model, ViewContext service, BundleLoader resources) {
        super(parent, true, model, resources);
        this.service = service;
        this.captions = new CaptionBundle(Captions.class, resources);
        this.ledgerModel = model;
        // Passing this lets the action hide the dialog; it is bound to the Publish button below,
        // not to the close button.
        this.cancelAction = new DialogCloseAction(this, parent, resources, model.getRowSource());
        // Must run last, because it reads captions, ledgerModel, service and cancelAction.
        this.initialize();
    }

    /**
     * These are set only by the EditionSelectionPanel constructor; they are not final, so the
     * other constructor can leave them null.
     */
    private CaptionBundle messages;
    private EditionSelectionPanel model;
    private Translator settings;
    private DialogAction publishAction;

    /**
     * The dialog over an edition's scenario selection: its publish button runs the model's reload
     * action and then hides the dialog.
     */
    public PublishDialog(JFrame owner, EditionSelectionPanel scenarioTable, Translator settings,
            LocaleContext resources) {
        super(owner, true, scenarioTable, resources);
        // Final fields must be assigned in every constructor, so this path sets the unused
        // ReportModel fields to null.
        this.captions = null;
        this.ledgerModel = null;
        this.service = null;
        this.cancelAction = null;

        this.settings = settings;
        // Captions here are looked up by class alone, without the resources passed to this
        // constructor.
        this.messages = com.misalia.framework.ui.caption.CaptionBundles.forClass(Captions.class);
        this.model = scenarioTable;
        this.publishAction = new PublishDialogCloser(this, owner, resources, scenarioTable.getReloadAction());

        this.initializeEdition();
    }

    /**
     * Adds the title, the content and the buttons first; pack then sizes the window to them, and
     * the window is positioned only after pack so its final size is used.
     */
    private void initializeEdition() {
        CaptionBinder.bindCaption(messages, this, Captions.DIALOG_TITLE_PUBLISH);
        getContentPane().add(buildContent(), BorderLayout.CENTER);
        buttonBar().addButton(messages, Captions.BUTTON_EXEC_PUBLISH, publishAction);
        // add close button to close it
        buttonBar().addCloseButton(this);
        // Select All and Clear All go in the EXTRA placement, apart from Publish and close.
        buttonBar().addButton(messages, Captions.BUTTON_EXEC_SELECT_ALL, model.getSelectAllAction(),
                ButtonPlacement.EXTRA);
        buttonBar().addButton(messages, Captions.BUTTON_EXEC_CLEAR_ALL, model.getClearAllAction(),
                ButtonPlacement.EXTRA);

        super.doLayout();
        pack();

        ComponentSizer.positionWindow(this);
    }

    private JPanel buildContent() {
        // The translator's method reference takes the place of the ViewContext that the other path
        // passes to ScenarioTable.
        var scenarioTable = new ScenarioTable(model.getTableModel(), settings::translate, getOptions());
        scenarioTable.setBackground(UIManager.getColor("Fp.Table.blankColor"));
        JPanel panel = new JPanel(new BorderLayout());
        JScrollPane scroll = new JScrollPane(scenarioTable);
        panel.add(scroll, BorderLayout.CENTER);
        // A 10 px border on all sides keeps the table off the dialog edges.
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        return panel;
    }

    /**
     * Same order as initializeEdition: title, content, buttons, then layout, pack and position.
     */
    private void initialize() {
        LabelBinder.applyTitle(captions, this, Captions.DIALOG_TITLE_PUBLISH);
        this.getContentPane().add(createScenarioPanel(), BorderLayout.CENTER);
        getButtonBar().addActionButton(captions, Captions.BUTTON_EXEC_PUBLISH, cancelAction);
        getButtonBar().addCloseButton(this);
        // These buttons run the model's collect and clear tasks and sit in the LEFT position.
        getButtonBar().addTaskButton(captions, Captions.BUTTON_EXEC_SELECT_ALL, ledgerModel.getCollectTask(), ButtonPosition.LEFT);
        getButtonBar().addTaskButton(captions, Captions.BUTTON_EXEC_CLEAR_ALL, ledgerModel.getClearTask(), ButtonPosition.LEFT);
        super.doLayout();
        this.pack();
        ComponentSizer.positionWindow(this);
    }

    private JPanel createScenarioPanel() {
        JPanel result = new JPanel(new BorderLayout());
        // Same table setup as buildContent, but driven by the ReportModel's table model and the
        // ViewContext.
        ScenarioTable table = new ScenarioTable(ledgerModel.getTableModel(), service, getOptions());
        table.setBackground(UIManager.getColor("Fp.Table.blankColor"));
        result.add(new JScrollPane(table), BorderLayout.CENTER);
        result.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        return result;
    }

}
