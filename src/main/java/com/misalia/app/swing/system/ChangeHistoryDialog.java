/*
 * Shows a paged, read-only list of master change log records. A table and a navigation toolbar are
 * both bound to the same LogRecordsModel. The model is created inside the super constructor call
 * and read back through getModel(), then shared by every component. A view command opens the
 * selected record in a print preview, both from a side button and on table open. A footer button
 * runs a separate delete command. Data is loaded only when prepare() moves the model to its first
 * page.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.DialogLifecycleListener;
import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.common.swingkit.layout.AlignedLayout;
import com.misalia.app.swing.common.NavigationToolBar;
import com.misalia.app.uimodel.options.LogRecordsModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class ChangeHistoryDialog
extends BaseDialog {
    private final JFrame frame;
    private final Translator settings;
    final CaptionBundle captions;
    /**
     * It holds the model the base dialog was built with. ChangeHistoryViewAction reads this field,
     * together with captions, for the current selection.
     */
    final LogRecordsModel model;
    private final Command viewAction;
    private final Command deleteAction;

    public ChangeHistoryDialog(JFrame frame, TaskFactory context, LocaleContext store, Translator settings) {
        // The model has to be created in the super() argument because fields cannot be set before
        // the super constructor runs. It is cast back from getModel() below.
        super(frame, true, new LogRecordsModel(context, settings), store);
        this.frame = frame;
        this.settings = settings;
        this.captions = CaptionBundles.forClass(Captions.class);
        this.model = (LogRecordsModel)super.getModel();
        // Both commands must exist before buildLayout(), because the layout binds them to buttons
        // and to the table's open action.
        this.viewAction = new ChangeHistoryViewAction(this);
        this.deleteAction = this.createDeleteAction();
        this.buildLayout();
    }

    public void prepare() {
        // Until this runs, the table is empty. Callers build the dialog, call prepare(), and only
        // then make it visible.
        this.model.goToFirstPage();
    }

    /** Reads the log again from its first page. */
    public void refresh() {
        prepare();
    }

    private void buildLayout() {
        // The dialog's title is bound to a caption key rather than set as text. The same key
        // titles the print preview.
        CaptionBinder.bindCaption(this.captions, this, "dialog.title.master.change.history");
        this.getContentPane().add(this.createContentPanel(), "Center");
        // Registers a lifecycle listener tied to this dialog with the base dialog's lifecycle.
        this.getLifecycle().register(new DialogLifecycleListener(this));
        FormLayouts.sizeToScreen(this, 0.025);
    }

    private JPanel createContentPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        ConfigurableTable table = this.createLogTable();
        panel.add(table, "Center");
        // The table header component is taken out of the table and placed in the north panel
        // beside the page navigation bar. The model is passed twice because it provides both
        // arguments the toolbar needs.
        JPanel navigatePanel = new JPanel(new AlignedLayout(0));
        navigatePanel.add(table.getHeaderComponent());
        navigatePanel.add(new NavigationToolBar(this.model, this.model));
        panel.add(navigatePanel, "North");
        ArrayList<ButtonSpec> buttons = new ArrayList<ButtonSpec>();
        buttons.add(new ButtonSpec(this.captions, "button.view.log.content", this.viewAction));
        // It produces a one-button panel on the east side for the view command. The null argument
        // is passed straight through to CaptionBinder.
        JPanel buttonsPanel = CaptionBinder.createButtonPanel(this.model, buttons, null);
        buttonsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(buttonsPanel, "East");
        JPanel footerPanel = new JPanel(new AlignedLayout(0));
        JButton deleteButton = new JButton();
        // The delete button is wired separately in the south footer rather than in the east button
        // panel. Its caption is bound after the command, from its own key.
        ActionBinder.bindButton(this.model, deleteButton, this.deleteAction);
        CaptionBinder.bindCaption(this.captions, deleteButton, "button.delete.log");
        footerPanel.add(deleteButton);
        panel.add(footerPanel, "South");
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private ConfigurableTable createLogTable() {
        // The table is tied to the model's selection object, which is what the view command reads
        // when it asks for the selected record.
        ConfigurableTable table = ConfigurableTable.create(this.frame, this.model, this.model.getSelection(), this.getUiContext());
        table.getTable().setRowSelectionAllowed(true);
        TranslatingRenderer translatable = new TranslatingRenderer(this.settings);
        // Each column pairs a fixed identifier with a caption key for its header. All six share
        // one TranslatingRenderer built from the translator.
        table.addColumn("Logged Time", this.captions, "table.header.logged.time", translatable, null);
        table.addColumn("User Account Name", this.captions, "table.header.operator", translatable, null);
        table.addColumn("Application Label", this.captions, "table.header.application.label", translatable, null);
        table.addColumn("Object Type", this.captions, "table.header.object.type", translatable, null);
        table.addColumn("Object Label", this.captions, "table.header.object.label", translatable, null);
        table.addColumn("Action", this.captions, "table.header.action.type", translatable, null);
        // Opening a row, for example by double-click, runs the same command as the view button.
        table.setOpenAction(this.viewAction);
        return table;
    }

    private Command createDeleteAction() {
        // The command is given the frame, the UI context and the model's record source.
        return new DialogAction(this.frame, this.getUiContext(), this.model.getRecordSource());
    }
}
