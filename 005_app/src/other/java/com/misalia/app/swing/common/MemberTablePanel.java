/*
 * Builds a bordered panel holding a two-column member table, with dimension and member columns,
 * inside a scroll pane, plus a toggle button bound to the model's show-all setting. The table
 * reads its rows from the MemberTableModel's table model, reports user selections through a
 * MemberTableSelectionListener, and is registered as a model listener so each model change pushes
 * the model's selection back onto it. The member column is edited by a MemberSelectorEditor that
 * writes the chosen index into the same model. Everything is built once in the constructor.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.border.CellBorder;
import com.misalia.app.common.mlgadgets.MemberCellRenderer;
import com.misalia.app.common.mlgadgets.SelectorCellEditor;
import com.misalia.app.common.mvc.Bindings;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.form.MemberTableModel;
import com.misalia.base.i18n.resources.CaptionBundle;
import com.misalia.base.i18n.resources.Localizer;
import com.misalia.base.util.core.StringResolver;
import com.misalia.base.util.swing.AlignedFlowLayout;
import com.misalia.base.util.swing.CellEditApplier;
import com.misalia.base.util.swing.ColumnRenderer;
import com.misalia.base.util.swing.Palette;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public class MemberTablePanel extends JPanel {

   public MemberTablePanel(JFrame frame, MemberTableModel model, Localizer localizer, StringResolver styleSource) {

      // Delegates with compact set to false, so the toggle button is shown along the bottom edge.
      this(frame, model, localizer, styleSource, false);

   }

   public MemberTablePanel(JFrame frame, MemberTableModel model, Localizer localizer, StringResolver styleSource, boolean compact) {

      super(new BorderLayout());

      this.frame = frame;

      this.model = model;

      this.styleSource = styleSource;

      this.captions = localizer.getBundle(Captions.class);

      this.compact = compact;

      // Must run last, because buildContent reads frame, model, captions, styleSource and compact.
      this.buildContent();

   }

   private void buildContent() {

      // The table keeps this panel so that its refresh can read the panel's model selection.
      MemberTable table = new MemberTable(this, this.model.getTableModel());

      TableColumnModel tableColumns = table.getColumnModel();

      LabelUtil.setCaption(this.captions, tableColumns.getColumn(0), "table.header.dimension");

      LabelUtil.setCaption(this.captions, tableColumns.getColumn(1), "table.header.member");

      tableColumns.getColumn(0).setPreferredWidth(160);

      tableColumns.getColumn(1).setPreferredWidth(320);

      table.setColumnSelectionAllowed(false);

      table.setRowSelectionAllowed(true);

      table.setShowHorizontalLines(false);

      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      // User selections flow from the table to the model through this listener. The model listener
      // registered next sends the model's selection back to the table on each refresh.
      table.getSelectionModel().addListSelectionListener(new MemberTableSelectionListener(this, table));

      this.model.addListener(table);

      // Cell options are passed only when the model reports that it has some; otherwise the editor
      // gets null.
      SelectorCellEditor editor = new MemberSelectorEditor(this, this.frame, this.model, this.model.getMemberChoices(),

       this.model.hasCellOptions() ? this.model.getCellOptions() : null, this.captions.getLocalizer(), this.captions, "dialog.title.select.member");

      // A single click on a member cell starts editing.
      editor.setClickCount(1);

      tableColumns.getColumn(1).setCellEditor(editor);

      tableColumns.getColumn(0).setCellRenderer(new ColumnRenderer(this.styleSource, true));

      tableColumns.getColumn(1).setCellRenderer(new MemberCellRenderer(this.styleSource, false));

      CellEditApplier.apply(table);

      // JTable sets both row and column selection from this call, so column selection is
      // switched off again right after it to keep selection row-only.
      table.setCellSelectionEnabled(true);

      table.setColumnSelectionAllowed(false);

      // The viewport is as wide as the header's preferred width and exactly five rows high. For
      // example, with a row height of 16 it is 80 pixels high, and longer lists scroll.
      int headerWidth = (int) table.getTableHeader().getPreferredSize().getWidth();

      int tableHeight = table.getRowHeight() * 5;

      Dimension viewSize = new Dimension(headerWidth, tableHeight);

      table.setPreferredScrollableViewportSize(viewSize);

      JScrollPane scroll = new JScrollPane(table);

      // The same size is set on the viewport itself as well as on the table's scrollable viewport
      // size.
      scroll.getViewport().setPreferredSize(viewSize);

      scroll.setBorder(BorderFactory.createEmptyBorder());

      this.add(scroll, BorderLayout.CENTER);

      // The button is created and bound even in compact mode, so getToggleButton never returns
      // null after construction.
      this.toggleButton = new JToggleButton();

      Bindings.bind(this.model, this.toggleButton, this.model.getShowAllToggle());

      LabelUtil.setCaption(this.captions, this.toggleButton, "button.show.all");

      // In compact mode the button is left out of this panel and can be reached only through
      // getToggleButton.
      if (!this.compact) {

          JPanel southPane = new JPanel(new AlignedFlowLayout(2));

          southPane.add(this.toggleButton);

          southPane.setBorder(new CellBorder(Palette.SEPARATOR, true, false, false, false));

          this.add(southPane, BorderLayout.SOUTH);

      }

      this.setBorder(BorderFactory.createEtchedBorder());

   }

   public JToggleButton getToggleButton() {

      return this.toggleButton;

   }

   private final JFrame frame;

   /**
    * Package-visible so that MemberTable and MemberSelectorEditor can reach the model.
    */
   final MemberTableModel model;

   private final CaptionBundle captions;

   private final StringResolver styleSource;

   private final boolean compact;

   private JToggleButton toggleButton;

}
