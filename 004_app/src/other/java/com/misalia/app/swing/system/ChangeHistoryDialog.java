/*
 * Shows a paged, sortable table of change log entries from a ChangeHistoryModel and lets the user
 * open one entry in a print preview or run the model's delete-log command. The constructor creates
 * the model, hands it to BaseDialog, and builds both button actions before the layout, because the
 * layout code wires those actions into buttons and into the table's double click. The model is the
 * table source, the page navigator's source and the button panel's owner; refresh asks it to
 * reload.
 */
package com.misalia.app.swing.system;

import com.misalia.core.text.caption.BundleLoader;
import com.misalia.core.text.caption.CaptionBundle;
import com.misalia.core.ui.context.ViewContext;
import com.misalia.core.ui.logging.Logger;
import com.misalia.core.ui.widget.ColumnLayout;
import com.misalia.core.ui.widget.RowRenderer;
import com.misalia.app.common.widget.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.layout.sizing.ComponentSizer;
import com.misalia.app.common.binding.ActionAdapter;
import com.misalia.app.common.binding.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.PageNavigationPanel;
import com.misalia.app.uimodel.admin.ChangeHistoryModel;
import com.misalia.client.proxy.CommandBus;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class ChangeHistoryDialog
   extends BaseDialog {

   private final static Logger lookupKey = new Logger(ChangeHistoryDialog.class);

   private final JFrame frame;
   private final ViewContext session;
   final CaptionBundle captions;
   final ChangeHistoryModel model;
   private final ButtonAction printAction;
   private final ButtonAction deleteLogAction;

   public ChangeHistoryDialog(final JFrame frame, final CommandBus galaxyProxy,
      final BundleLoader captionMap, final ViewContext session) {

      // The model is created here and passed to BaseDialog, then read back through getModel and
      // cast, so this.model is the same instance the base class holds.
      super(frame, true, new ChangeHistoryModel(galaxyProxy, session), captionMap);

      this.frame = frame;
      this.session = session;

      this.captions = captionMap.getBundle(Captions.class);
      this.model = (ChangeHistoryModel)super.getModel();

      // Both actions must exist before buildLayout runs: createLogPanel and createLogTable read
      // these final fields and would otherwise hand null to the buttons and the double-click hook.
      this.printAction = new ChangeHistoryPrintAction(this);
      this.deleteLogAction = createDeleteLogAction();

      buildLayout();

   }

   /**
    * Delegates to model.reload; the dialog keeps no entry data of its own.
    */
   public void refresh() {
      model.reload();
   }

   // Component creation helpers
   private void buildLayout() {

      LabelBinder.bindCaption(captions, this,
         "dialog.title.master.change.history");

      getContentPane().add(createLogPanel(), BorderLayout.CENTER);
      getActions().setCloseHandler(new ActionAdapter(this));

      ComponentSizer.sizeToScreen(this, 0.025);

   }

   /**
    * Places the log table in the centre, its toolbar and page navigation above it, the view-log
    * button to the right and the delete-log button below, with a 5-pixel empty border around the
    * whole panel.
    */
   private JPanel createLogPanel() {

      final JPanel logPanel = new JPanel(new BorderLayout());

      // log lines
      final SortableTable logTable = createLogTable();
      logPanel.add(logTable, BorderLayout.CENTER);

      final JPanel topPanel = new JPanel(new ColumnLayout(FlowLayout.LEFT));
      topPanel.add(logTable.getToolBar());
      topPanel.add(new PageNavigationPanel(model, model));
      logPanel.add(topPanel, BorderLayout.NORTH);

      // commands
      final List<javax.swing.AbstractButton> commandButtons = new ArrayList<javax.swing.AbstractButton>();
      commandButtons.add(new LocalizedButton(captions,
         "button.view.log.content", printAction));

      final JPanel commandPanel = LabelBinder.createButtonPanel(model, commandButtons, null);
      commandPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      logPanel.add(commandPanel, BorderLayout.EAST);

      final JPanel bottomPanel = new JPanel(new ColumnLayout(FlowLayout.LEFT));
      final JButton deleteLogButton = new JButton();
      // The delete button gets its behaviour through ComponentBinder with the model and the
      // action, and its caption is applied separately afterwards.
      ComponentBinder.bind(model, deleteLogButton,
         deleteLogAction);
      LabelBinder.bindCaption(captions, deleteLogButton, "button.delete.log");
      bottomPanel.add(deleteLogButton);
      logPanel.add(bottomPanel, BorderLayout.SOUTH);

      logPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      return logPanel;

   }

   /**
    * Builds the table over the model's log entries with six columns that share one RowRenderer;
    * each column takes an identifier, the caption bundle and a header caption key.
    */
   private SortableTable createLogTable() {

      final SortableTable table = SortableTable.create(frame, model, model
         .getLogEntries(), getBindingContext());
      table.getTable().setRowSelectionAllowed(true);

      final RowRenderer tcr = new RowRenderer(session);

      table.addColumn("Logged Time", captions,
         "table.header.logged.time", tcr, null);
      table.addColumn("User Account Name", captions,
         "table.header.operator", tcr, null);
      table.addColumn("Application Label", captions,
         "table.header.application.label", tcr, null);
      table.addColumn("Object Type", captions,
         "table.header.object.type", tcr, null);
      table.addColumn("Object Label", captions,
         "table.header.object.label", tcr, null);
      table.addColumn("Action", captions,
         "table.header.action.type", tcr, null);

      // Double-clicking a row runs the same print action as the view-log button.
      table.setDoubleClickAction(printAction);

      return table;

   }

   /**
    * Wraps the model's delete-log command in a BackupAction that gets the frame and this dialog's
    * binding context.
    */
   private ButtonAction createDeleteLogAction() {
      return new BackupAction(frame, getBindingContext(), model.getDeleteLogCommand());
   }

}
