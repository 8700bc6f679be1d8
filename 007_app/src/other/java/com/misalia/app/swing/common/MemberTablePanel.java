/*
 * Builds a two-column table panel over a MemberTableModel, with the dimension on the left and the
 * member on the right. The constructor stores its collaborators and then builds the whole UI once.
 * The package-visible model field is read by the table and by the cell editor, which call back
 * into it for the selected index. A single click on a member cell opens the editor, and a show-all
 * toggle is bound to the model's selection model.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableColumnModel;

import com.misalia.app.common.captions.CaptionBinder;
import com.misalia.app.common.mlgadgets.MemberCellRenderer;
import com.misalia.app.common.gui.layout.AlignedLayout;
import com.misalia.app.common.gui.components.FormLayouts;
import com.misalia.app.common.gui.components.TranslatingRenderer;
import com.misalia.app.common.actions.ActionBinder;
import com.misalia.app.uimodel.editor.MemberTableModel;
import com.misalia.basis.locale.context.LocaleContext;
import com.misalia.basis.util.translation.Translator;
import com.misalia.framework.ui.captions.CaptionBundle;
import com.misalia.framework.ui.captions.CaptionBundles;

public class MemberTablePanel extends JPanel {

  private final JFrame frame;
  final MemberTableModel model;
  private final CaptionBundle captions;
  private final Translator formatter;
  private final LocaleContext localeContext;
  private final boolean compact;
  private JToggleButton showAllToggle;


  /**
   * Delegates with compact set to false, so the show-all toggle sits in a button row below the
   * table.
   */
  public MemberTablePanel(JFrame frame, MemberTableModel memberTableModel,
      LocaleContext localeContext, Translator translator) {
    this(frame, memberTableModel, localeContext, translator, false);
  }

  public MemberTablePanel(JFrame frame, MemberTableModel memberTableModel,
      LocaleContext localeContext, Translator translator, boolean compact) {

    super(new BorderLayout());
    this.frame = frame;
    this.model = memberTableModel;
    this.formatter = translator;
    this.localeContext = localeContext;
    this.captions = CaptionBundles.forClass(Captions.class);
    this.compact = compact;

    buildUi();
  }

  private void buildUi() {

    // The table gets this panel so that its model listener can reselect the row the model
    // currently holds.
    DimensionTable table = new DimensionTable(this, model.getTableModel());
    TableColumnModel columnModel = table.getColumnModel();
    CaptionBinder.bind(captions, columnModel.getColumn(0),
        "table.header.dimension");
    CaptionBinder.bind(captions, columnModel.getColumn(1),
        "table.header.member");
    columnModel.getColumn(0).setPreferredWidth(160);
    columnModel.getColumn(1).setPreferredWidth(320);
    table.setColumnSelectionAllowed(false);
    table.setRowSelectionAllowed(false);
    table.setShowHorizontalLines(false);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.getSelectionModel().addListSelectionListener(new TableSelectionHandler(this, table));
    model.bindTable(table);

    // The selection value is passed only when the model allows selecting; otherwise the editor
    // receives null in its place.
    MemberCellEditor cellEditor = new MemberCellEditor(this,
        frame, model, model.getDocument(),
        model.canSelect() ? model.getSelectionValue() : null,
        localeContext, captions, "dialog.title.select.member", false);
    // One click starts editing instead of the default double click.
    cellEditor.setClickCount(1);
    columnModel.getColumn(1).setCellEditor(cellEditor);

    columnModel.getColumn(0).setCellRenderer(new TranslatingRenderer(formatter, true));
    columnModel.getColumn(1).setCellRenderer(new MemberCellRenderer(formatter));
    FormLayouts.apply(table);

    table.setCellSelectionEnabled(false);

    // The size is measured only after the column widths above are set, so the header width follows
    // them. The height fits five rows: a 16 px row height gives 80 px.
    int width = (int) table.getTableHeader().getPreferredSize().getWidth();
    int height = table.getRowHeight() * 5;
    Dimension size = new Dimension(width, height);

    // Filling the viewport makes the empty area under the last row show the table background set
    // next.
    table.setFillsViewportHeight(true);
    table.setPreferredScrollableViewportSize(size);
    table.setBackground(UIManager.getColor("Fp.Table.blankColor"));
    JScrollPane scrollPane = new JScrollPane(table);
    scrollPane.getViewport().setPreferredSize(size);

    add(scrollPane, BorderLayout.CENTER);

    // The toggle is always created and bound, but it is added to this panel only when not compact.
    // Compact callers can place it themselves through getShowAllToggle.
    showAllToggle = new JToggleButton();
    ActionBinder.bind(model, showAllToggle, model.getSelectionModel());
    CaptionBinder.bind(captions, showAllToggle, "button.show.all");

    if (!compact) {
      JPanel buttonsPanel = new JPanel(new AlignedLayout(2));
      buttonsPanel.add(showAllToggle);
      add(buttonsPanel, BorderLayout.SOUTH);
    }

    setBorder(BorderFactory.createEmptyBorder());
  }

  public JToggleButton getShowAllToggle() {
    return this.showAllToggle;
  }

}
