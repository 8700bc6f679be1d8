package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ButtonPosition;
import com.misalia.app.swing.scenario.ScenarioTable;
import com.misalia.app.uimodel.scenario.ReportModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * A dialog for picking the scenarios whose workspace edition data will be published.
 */
public final class PublishDialog extends BaseDialog {

    private final CaptionBundle captions;
    private final ReportModel ledgerModel;
    private final ViewContext service;
    private final BackupAction cancelAction;

    public PublishDialog(JFrame parent, ReportModel model, ViewContext service, BundleLoader resources) {
        // The fields are set before initialize, which reads all of them.
        super(parent, true, model, resources);
        this.service = service;
        this.captions = new CaptionBundle(Captions.class, resources);
        this.ledgerModel = model;
        this.cancelAction = new DialogCloseAction(this, parent, resources, model.getRowSource());
        this.initialize();
    }

    private void initialize() {
        LabelBinder.applyTitle(captions, this, Captions.DIALOG_TITLE_PUBLISH);
        this.getContentPane().add(createScenarioPanel(), BorderLayout.CENTER);
        // The publish button runs DialogCloseAction, whose onCancel hides this dialog.
        getButtonBar().addActionButton(captions, Captions.BUTTON_EXEC_PUBLISH, cancelAction);
        getButtonBar().addCloseButton(this);
        // Select All and Clear All run tasks from the model and sit on the left of the button bar.
        getButtonBar().addTaskButton(captions, Captions.BUTTON_EXEC_SELECT_ALL, ledgerModel.getCollectTask(), ButtonPosition.LEFT);
        getButtonBar().addTaskButton(captions, Captions.BUTTON_EXEC_CLEAR_ALL, ledgerModel.getClearTask(), ButtonPosition.LEFT);
        super.doLayout();
        // pack must follow adding the content and buttons so the size fits them. Positioning comes
        // after pack so it uses the final size.
        this.pack();
        ComponentSizer.positionWindow(this);
    }

    private JPanel createScenarioPanel() {
        JPanel result = new JPanel(new BorderLayout());
        ScenarioTable table = new ScenarioTable(ledgerModel.getTableModel(), service, getOptions());
        // If the look and feel has no such key, getColor returns null and the table uses its
        // parent's background.
        table.setBackground(UIManager.getColor("Fp.Table.blankColor"));
        result.add(new JScrollPane(table), BorderLayout.CENTER);
        result.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        return result;
    }

}
