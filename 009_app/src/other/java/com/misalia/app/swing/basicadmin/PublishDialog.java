/*
 * Modal dialog that lists the model's scenarios in a table and offers publish, close, select-all
 * and clear-all buttons. The publish action hides the dialog once its command finishes, which
 * returns control to the caller blocked in setVisible. The constructor stores every field and
 * creates that action before initialize, because initialize reads them to build the table and the
 * button bar.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.core.text.captions.AppContext;
import com.misalia.core.text.captions.CaptionBundle;
import com.misalia.core.util.view.PointOfView;
import com.misalia.app.common.i18n.CaptionBinder;
import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ButtonAction;
import com.misalia.app.common.toolkit.widgets.ComponentDecorator;
import com.misalia.app.swing.scenario.ScenarioTable;
import com.misalia.app.uimodel.admin.PublishModel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public final class PublishDialog extends BaseDialog {

    private final CaptionBundle captions;
    private final PublishModel model;
    private final PointOfView context;
    private final ButtonAction publishAction;

    public PublishDialog(JFrame parent, PublishModel model, PointOfView context, AppContext appContext) {
        super(parent, true, model, appContext);
        this.context = context;
        this.captions = new CaptionBundle(Captions.class, appContext);
        this.model = model;
        // Receives this dialog so that its onFinished can hide it; it must exist before initialize
        // wires it to the publish button.
        publishAction = new HideDialogAction(this, parent, appContext, model.getPublishCommand());

        initialize();
    }

    private void initialize() {
        CaptionBinder.applyTitle(captions, this, "dialog.title.publish");
        getContentPane().add(createScenarioPanel(), BorderLayout.CENTER);

        getButtonBar().addButton(captions, "button.exec.publish", publishAction);
        getButtonBar().addCloseButton(this);

        // Select-all and clear-all are bound directly to model commands and use the secondary
        // style, which sets them apart from publish and close.
        getButtonBar().addStyledButton(captions, "button.exec.select.all", model.getSelectAllCommand(), ActionBar.SECONDARY);
        getButtonBar().addStyledButton(captions, "button.exec.clear.all", model.getClearAllCommand(), ActionBar.SECONDARY);

        // Layout and pack run only after the content and all four buttons are added, so the packed
        // size covers every part; decoration is applied last.
        super.doLayout();
        pack();
        ComponentDecorator.decorateDialog(this);
    }

    private JPanel createScenarioPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        ScenarioTable scenarioTable = new ScenarioTable(model.getScenarios(), context, getDialogContext());

        // If the look and feel defines no such key, UIManager.getColor returns null and the table
        // keeps its default background.
        scenarioTable.setBackground(UIManager.getColor("Fp.Table.blankColor"));

        JScrollPane scrollPane = new JScrollPane(scenarioTable);
        panel.add(scrollPane, BorderLayout.CENTER);
        // A 10-pixel empty border pads the table's scroll pane on every side.
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        return panel;
    }
}
