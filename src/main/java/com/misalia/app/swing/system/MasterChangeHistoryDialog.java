/*
 * Dialog that pages through master change log entries in a six-column table. A pager sits above
 * the table, a view button to its right and a delete button below. One LogTableModel is the table
 * model, the selection source, the paging target and the binding context. The view and delete
 * actions act on its selected record, and reload returns it to its first page.
 */
package com.misalia.app.swing.system;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.logging.ClassLogger;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.client.session.Session;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.support.CloseAction;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.mlgadgets.ConfirmDeleteAction;
import com.misalia.app.common.mlgadgets.TablePanel;
import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.swing.common.PagingPanel;
import com.misalia.app.uimodel.account.LogTableModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

@SuppressWarnings("all")
public final class MasterChangeHistoryDialog extends com.misalia.app.common.mlgadgets.ModelDialog {
  private static final Class ownClass = MasterChangeHistoryDialog.class;
  private static final ClassLogger log = new ClassLogger(ownClass);

  private final JFrame frame;
  private final StringResolver config;

  final CaptionBundle captions;
  /**
   * This is the dialog's model cast to LogTableModel. ViewHistoryAction reads the selection and
   * formats times through this package-visible field.
   */
  final LogTableModel controller;

  private final UiAction viewLogAction;
  private final UiAction deleteLogAction;

  public MasterChangeHistoryDialog(JFrame jFrame, Session session, Localizer localizer, StringResolver settings) {
    super(jFrame, true, new LogTableModel(session, settings), localizer);
    frame = jFrame;
    config = settings;

    captions = localizer.getCaptions(Captions.class);
    controller = (LogTableModel) getModel();

    // Both actions must exist before initLayout, because the table's default action and the
    // buttons are built from them. Assigning them later would bind null.
    viewLogAction = new ViewHistoryAction(this);
    deleteLogAction = createHistoryModel();
    initLayout();
  }

  public void reload() {
    // Reload means going back to the first page, not refreshing the current one.
    controller.resetPage();
  }

  private void initLayout() {
    LabelUtil.setTitle(captions, this, "dialog.title.master.change.history");

    getContentPane().add(buildContentPanel(), BorderLayout.CENTER);
    getButtonBar().addCloseButton(new CloseAction(this));

    CellEditApplier.fitToScreen(this, 0.025);
  }

  private JPanel buildContentPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    TablePanel table = createHistoryTable();

    panel.add(table, BorderLayout.CENTER);

    // The table's navigation component and a PagingPanel share one row. Both page controls are
    // driven by the same controller.
    JPanel pager = new JPanel(new AlignedFlowLayout(0));
    pager.add(table.getNavigationComponent());

    pager.add(new PagingPanel(controller, controller));
    panel.add(pager, BorderLayout.NORTH);

    List<ButtonSpec> actions = new ArrayList<ButtonSpec>();
    actions.add(new ButtonSpec(captions, "button.view.log.content", viewLogAction));

    // The controller is passed with the view button spec, so the button is created in the
    // controller's binding context.
    JPanel buttons = LabelUtil.createButtonPanel(controller, actions, null);
    buttons.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    panel.add(buttons, BorderLayout.EAST);

    JPanel wrapperPanel = new JPanel(new AlignedFlowLayout(0));
    JButton deleteButton = new JButton();
    // The delete button runs ConfirmDeleteAction, which wraps the model's toggle action with a
    // confirmation step.
    Bindings.bind(controller, deleteButton, deleteLogAction);
    LabelUtil.setText(captions, deleteButton, "button.delete.log");
    wrapperPanel.add(deleteButton);

    panel.add(wrapperPanel, BorderLayout.SOUTH);
    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    return panel;
  }

  private TablePanel createHistoryTable() {
    // controller supplies both the rows and the selection model that ViewHistoryAction queries.
    TablePanel table = TablePanel.create(frame, controller, controller.getSelectionModel(), getDisplayLocale());

    // One renderer instance formats all six columns through the injected resolver. None of the
    // columns has an editor.
    ColumnRenderer stringFormatter = new ColumnRenderer(config, true);
    table.addColumn("Logged Time", captions, "table.header.logged.time", stringFormatter, null);
    table.addColumn("User Account Name", captions, "table.header.operator", stringFormatter, null);
    table.addColumn("Application Label", captions, "table.header.application.label", stringFormatter, null);
    table.addColumn("Object Type", captions, "table.header.object.type", stringFormatter, null);
    table.addColumn("Object Label", captions, "table.header.object.label", stringFormatter, null);
    table.addColumn("Action", captions, "table.header.action.type", stringFormatter, null);

    // The same view action behind the view button is also the table's default action.
    table.setDefaultAction(viewLogAction);
    return table;
  }

  private UiAction createHistoryModel() {
    // The confirmation step uses the dialog's frame as its parent and the dialog's display locale.
    return new ConfirmDeleteAction(frame, getDisplayLocale(), controller.getToggleAction());
  }
}
