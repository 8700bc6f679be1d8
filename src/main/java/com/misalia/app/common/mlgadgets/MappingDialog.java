/*
 * Modal dialog for picking one item from a ColumnSelectionModel: it shows the items in a
 * filterable two-column table above a wildcard hint, with a close button and a window cancel
 * button. The close action is also the table's mouse listener. The accepted flag is set true on
 * each showing and cleared only by CloseAction, and the table's current item is what
 * findEnabledButton returns.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.app.common.swing.StyledTableCellRenderer;
import com.misalia.basis.util.translation.Translators;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.basis.i18n.messages.MessageSources;

/**
 * {@code ModelDialog} used for selecting an option item.
 */
public final class MappingDialog extends ModelDialog {

  private final MessageSource messages;
  private final String captionKey;

  private ValueFilterPanel table;

  private final MessageSource captions;
  final ColumnSelectionModel columnModel;

  private final CloseAction closeAction = new CloseAction(this);

  boolean accepted;

  /*
   * Constructor.
   */
  public MappingDialog(JFrame frame0, ColumnSelectionModel model, MessageSource messages, String captionKey) {
    super(frame0, true, model, messages.getDocument());
    this.messages = messages;
    this.captionKey = captionKey;
    this.captions = MessageSources.forBundle(Captions.class);
    this.columnModel = model;
    buildLayout();
  }

  @Override
  public void setVisible(boolean isVisible) {
    // Reset on each show so that an earlier close through CloseAction does not carry over.
    if (isVisible) accepted = true;
    super.setVisible(isVisible);
  }

  public boolean focusDefaultButton() {
    return accepted;
  }

  public Object findEnabledButton() {
    return columnModel.getTable().getCurrent();
  }

  /*
   * Builds layout.
   */
  private void buildLayout() {
    SwingMlUtil.makeDialogLocaleSensitive(messages, this, captionKey);
    // Captured before the table is built and restored after layout, so the item current on entry
    // is the one selected and scrolled to.
    Object compulsoryItem = findEnabledButton();
    buildTable();

    // toggles the filter box once
    table.getEnableFilterBox().doClick();

    JPanel panel = new JPanel(new BorderLayout());
    panel.add(table, BorderLayout.CENTER);

    // The wildcard hint uses the Captions bundle text, shown read-only on the table's background.
    JTextArea textArea = new JTextArea(captions.getString(Captions.MSG_WILD_CARD));
    textArea.setRows(2);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textArea.setBackground(table.getBackground());
    textArea.setEditable(false);
    textArea.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
    panel.add(textArea, BorderLayout.SOUTH);
    getContentPane().add(panel, BorderLayout.CENTER);

    // The close button runs CloseAction, whose canExecute needs a current row.
    getButtonPanel().addCloseButton(closeAction);
    getButtonPanel().addWindowCancelButton(this);
    pack();
    ComponentUtils.setWindowScreenMargin(this, 0.25);

    columnModel.getTable().setCurrent(compulsoryItem);
    // Scrolls after setCurrent so that the restored row is visible.
    table.scrollToSelectedRow();
  }

  /*
   * Builds the internal table.
   */
  private void buildTable() {
    // Uses columnModel's own RowTableModel, the one that findEnabledButton and CloseAction read.
    table = ValueFilterPanel.createEmpty(getFrame(), columnModel, columnModel.getTable(), getContext(), false);
    table.getTable().setRowSelectionAllowed(true);

    StyledTableCellRenderer renderer = new StyledTableCellRenderer(Translators.TRANSLATOR, null);
    DefaultCellEditor editor = new DefaultCellEditor(new JTextField());
    // Editing starts on a single click instead of the default two.
    editor.setClickCountToStart(1);
    // Headers come from Captions keys, matched by the column names in ColumnSelectionModel.
    table.configureColumn(ColumnSelectionModel.LABEL_COLUMN, captions, Captions.TABLE_HEADER_LABEL, renderer, editor);
    table.configureColumn(ColumnSelectionModel.NAME_COLUMN, captions, Captions.TABLE_HEADER_NAME, renderer, editor);
    Map<String, Integer> sortOrder = new HashMap<>();
    sortOrder.put(ColumnSelectionModel.LABEL_COLUMN, 1);
    sortOrder.put(ColumnSelectionModel.NAME_COLUMN, 3);
    table.setColumnSortOrder(sortOrder);

    table.addTableMouseListener(closeAction);
  }
}
