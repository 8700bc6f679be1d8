/*
 * One label instance paints every cell of a form table, so each call resets border, font, text,
 * alignment and colours for the cell at hand. DisplayableValue cells show translated,
 * link-coloured or plain text; any other value paints an empty cell on the Fp.editable background.
 * Unselected value cells take a status colour that depends on whether the paired table holds the
 * same value. The static comparisons look up the cell at the same row and column in a linked or
 * paired table.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.cells.DocumentCell;
import com.misalia.basis.util.lang.Equality;
import com.misalia.app.common.border.BorderStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

final class LabelCellRenderer extends JLabel implements TableCellRenderer {
  private final ViewContext translator;
  private final boolean leftEdge;
  /**
   * Inner part of the compound border; updateBorder mutates it per cell, and the compound border
   * holds this same instance, so the changes show.
   */
  private BorderStyle cellBorder = new BorderStyle();

  LabelCellRenderer(ViewContext translator, boolean leftEdge) {
    this.translator = translator;
    this.leftEdge = leftEdge;

    setOpaque(true);
    // Padding of two pixels top and bottom, four left and two right, inside the line border.
    setBorder(
        BorderFactory.createCompoundBorder(
            cellBorder, BorderFactory.createEmptyBorder(2, 4, 2, 2)));
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    updateBorder(table, row, column);

    Font font = UIManager.getFont("defaultFont");
    setFont(font);

    if (value instanceof DisplayableValue) {
      String text;
      DisplayableValue displayableValue = (DisplayableValue)value;
      if (displayableValue.isTranslatable()) {
        // Translatable values show the translator's text for their key, not their value.
        text = (String)translator.translate(displayableValue.getTranslationKey());
        setText(text);
      } else if (displayableValue.isLink()) {
        text = TextUtil.toText(displayableValue.getValue());

        if (text.length() > 0) {
          Color linkColor = UIManager.getColor("Fp.link");
          // getRGB packs alpha in the top byte; dropping the first two hex digits leaves six
          // colour digits, e.g. opaque red 0xFFFF0000 gives ffff0000, then ff0000.
          String linkColorString = Integer.toHexString(linkColor.getRGB()).substring(2);
          String linkText = applyLinkColor(text, linkColorString);
          setText(linkText);
        } else {
          setText("");
        }
      } else {
        text = TextUtil.toText(displayableValue.getValue());
        setText(text);
      }
      // Any other alignment keeps whatever the label held from the previously painted cell, since
      // the instance is reused.
      switch (displayableValue.getAlignment()) {
        case LEFT:
          setHorizontalAlignment(SwingConstants.LEFT);
          break;
        case CENTER:
          setHorizontalAlignment(SwingConstants.CENTER);
          break;
        case RIGHT:
          setHorizontalAlignment(SwingConstants.RIGHT);
          break;
        default:
      }
      setVerticalAlignment(SwingConstants.CENTER);

      // Selection colours take precedence over the status colour.
      if (isSelected) {
        setBackground(UIManager.getColor("Fp.Form.selectionBackground"));
        setForeground(UIManager.getColor("Fp.Form.selectionForeground"));
      } else {
        // sharesValue tells the colour lookup whether the paired table's cell matches this one.
        Color color =
            FormColors.statusColor((DisplayableValue) value,
                sharesValue(table, displayableValue, column, row));
        setBackground(color);
        setForeground(UIManager.getColor("Fp.Form.foreground"));
      }
    } else {
      // Non-displayable values, null included, show no text.
      setText("");
      if (isSelected) {
        setBackground(UIManager.getColor("Fp.Form.selectionBackground"));
        setForeground(UIManager.getColor("Fp.Form.selectionForeground"));
      } else {
        setBackground(UIManager.getColor("Fp.editable"));
        setForeground(UIManager.getColor("Fp.Form.foreground"));
      }
    }

    return this;
  }

  /**
   * Compares an element cell of the document tables with the cell at the same row and column of the
   * left table. Returns false when there is no left table, no element there, or comparison is
   * disabled. Otherwise returns true when member or text differs. The table must be a
   * DocumentTable2.
   */
  static boolean isDuplicateValue(JTable table, com.misalia.app.common.document.DocumentElement n, int column, int row) {
    // The cast throws ClassCastException for any other table type.
    DocumentTable2 leftTable = ((DocumentTable2) table).getLeftTable();
    if (leftTable == null) {
      return false;
    }
    Object leftTableNr = leftTable.getValueAt(row, column);
    if (!(leftTableNr instanceof com.misalia.app.common.document.DocumentElement)) {
      return false;
    }
    com.misalia.app.common.document.DocumentElement leftTableElement = (com.misalia.app.common.document.DocumentElement) leftTableNr;
    if (!leftTableElement.isCompareEnabled()) {
      return false;
    }
    // Member is compared first; text only when the members do not differ.
    return com.misalia.basis.util.lang.ObjectUtil.differs(n.getMember(), leftTableElement.getMember()) ||
      com.misalia.basis.util.lang.ObjectUtil.differs(n.getText(), leftTableElement.getText());
  }

  /**
   * Returns true only if the paired table's cell at the same row and column holds a
   * DisplayableValue that is editable, and either the value or the text matches. The two tables' rows and columns are assumed to line up.
   */
  static boolean sharesValue(JTable table, DisplayableValue displayableValue,
      int column, int row) {
    // Casting fails with ClassCastException unless the table is a DocumentTable.
    DocumentTable detailTable = (DocumentTable) table;
    DocumentTable masterTable = detailTable.getPairedTable();
    if (masterTable == null) {
      return false;
    }
    Object masterValue = masterTable.getValueAt(row, column);
    if (!(masterValue instanceof DisplayableValue)) {
      return false;
    }
    DisplayableValue masterDisplayable = (DisplayableValue) masterValue;
    // Only the paired cell's edit status counts; this cell's own status is not consulted.
    boolean statementOpenForUpdate = masterDisplayable.getEditStatus().isEditable();
    if (!statementOpenForUpdate) {
      return false;
    }
    // Value is compared first, then text: for example values 12 and 13 with equal texts still
    // count as shared.
    if (Strings.equal(displayableValue.getValue(), masterDisplayable.getValue())) {
      return true;
    } else {
      if (Strings.equal(displayableValue.getText(), masterDisplayable.getText())) {
        return true;
      }
    }
    return false;
  }

  /**
   * A document table's cell shares the linked value of the cell at the same row and column of the
   * table linked on its left when that cell is linked and has the same descriptor or the same edit
   * text.
   */
  static boolean isSharedLinkedValue(JTable table, DocumentCell rightCell, int columnIndex, int rowIndex) {
    DocumentTable2 leftTable = ((DocumentTable2) table).getLeftTable();
    if (leftTable == null) {
      return false;
    }
    Object leftCellObject = leftTable.getValueAt(rowIndex, columnIndex);
    if (!(leftCellObject instanceof DocumentCell)) {
      return false;
    }
    DocumentCell leftCell = (DocumentCell) leftCellObject;
    if (!leftCell.getLinkState().linked) {
      return false;
    }
    // Descriptor is compared first; edit text only when descriptors differ.
    return Equality.areEqual(rightCell.getDescriptor(), leftCell.getDescriptor())
        || Equality.areEqual(rightCell.getEditText(), leftCell.getEditText());
  }

  private static String applyLinkColor(String text, String colorString) {
    return ButtonCellRenderer.wrapLink(text, colorString);
  }

  /**
   * Each cell draws its top line from the second row on and a bottom line only in the last row, so
   * adjacent rows share one line. For example in a 3 by 2 table without leftEdge, cell (0,0) draws
   * no side, while cell (2,1) draws top, bottom, left and right.
   */
  private void updateBorder(JTable table, int row, int column) {
    cellBorder.setLineColor(UIManager.getColor("Fp.borderColor"));
    cellBorder.setPaintTop(row > 0);
    cellBorder.setPaintBottom(row == table.getRowCount() - 1);
    cellBorder.setPaintLeft(leftEdge || column != 0);
    cellBorder.setPaintRight(column == table.getColumnCount() - 1);
  }
}
