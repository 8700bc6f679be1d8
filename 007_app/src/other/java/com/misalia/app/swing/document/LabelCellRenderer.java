/*
 * Renders a sheet cell as a single-line label, with the renderer itself being the JLabel returned
 * for every cell. A DocumentElement shows its translated choice, link-colored text or plain
 * display value. It also takes the element's horizontal alignment and is colored by selection or
 * by DocumentColors; other values show empty. HtmlCellRenderer also calls isDuplicateValue to
 * compare a cell with the left-hand table.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;
import com.misalia.app.common.border.EdgeBorder;
import com.misalia.basis.util.i18n.Translator;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.lang.UrlEncoder;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

final class LabelCellRenderer extends JLabel implements TableCellRenderer {
  
  /**
   * Shared edge border that updateBorder reconfigures on each render.
   */
  private EdgeBorder border = new EdgeBorder();
  
  private final Translator translator;

  private final boolean showLeftEdge;

  LabelCellRenderer(Translator newTranslator, boolean showLeftEdge) {
    super();
    this.translator = newTranslator;
    this.showLeftEdge = showLeftEdge;

    setOpaque(true);
    
    Border valueBorder = BorderFactory.createEmptyBorder(2, 4, 2, 2);
    setBorder(BorderFactory.createCompoundBorder(border, valueBorder));
  } // constructor

  @Override
  public Component getTableCellRendererComponent(
    JTable table, 
    Object value, 
    boolean isSelected,
    boolean hasFocus,
    int row, 
    int column) {

    updateBorder(table, row, column);

    
    // セル値文字列作成
    JLabel label = this;
    // The font is reset on every call because the same label serves all cells.
    label.setFont(UIManager.getFont("defaultFont"));
    
    // 値を設定する。
    if (value instanceof DocumentElement) {
      // セル情報
      DocumentElement n = (DocumentElement) value;
      
      // 値を設定する。
      if (n.isChoice()) {
        label.setText((String) translator.translate(n.getChoice()));
      } else if (n.isLink()) {
        String pureStr = UrlEncoder.encode((Object) n.getDisplayValue());
        if (pureStr.length() > 0) {
          // Strips the alpha byte from the ARGB hex string, leaving RRGGBB for an opaque color.
          String hexColor =
                  Integer.toHexString(UIManager.getColor("Fp.link").getRGB())
                          .substring(2);
          label.setText(wrapWithLinkColor(pureStr, hexColor));
        } else {
          label.setText("");
        }
      } else {
        label.setText(UrlEncoder.encode((Object) n.getDisplayValue()));
      } // if
      
      // 整列
      switch(n.getAlignment()) {
        case LEFT:
          label.setHorizontalAlignment(SwingConstants.LEFT);
          break;
        case CENTER:
          label.setHorizontalAlignment(SwingConstants.CENTER);
          break;
        case RIGHT:
          label.setHorizontalAlignment(SwingConstants.RIGHT);
          break;
      } // switch
      label.setVerticalAlignment(SwingConstants.CENTER);
      
      // 選択状態
      if (isSelected) {
        label.setBackground(UIManager.getColor("Fp.Form.selectionBackground"));
        label.setForeground(UIManager.getColor("Fp.Form.selectionForeground"));
      } else {
        label.setBackground(DocumentColors.cellColor(n, isDuplicateValue(table, n, column, row)));
        label.setForeground(UIManager.getColor("Fp.Form.foreground"));
      } // if
    } else {
      // セル情報
      label.setText("");
      
      // 選択状態
      if (isSelected) {
        label.setBackground(UIManager.getColor("Fp.Form.selectionBackground"));
        label.setForeground(UIManager.getColor("Fp.Form.selectionForeground"));
      } else {
        label.setBackground(UIManager.getColor("Fp.Form.protected"));
        label.setForeground(UIManager.getColor("Fp.Form.foreground"));
      } // if
    } // if
    
    return label;
  } // getTableCellRendererComponent

  /**
   * Returns true only when all of these hold: the table, which must be a DocumentTable2, has a
   * left table; that left table's value at the same row and column is a DocumentElement with
   * compareEnabled set; and the two elements differ in member or text. For example, left text
   * "100" against this text "120" with comparison on gives true, while comparison off or no left
   * table gives false.
   */
  static boolean isDuplicateValue(JTable table, DocumentElement n, int column, int row) {
    DocumentTable2 leftTable = ((DocumentTable2) table).getLeftTable();
    if (leftTable == null) {
      return false;
    }

    Object leftTableNr = leftTable.getValueAt(row, column);
    if (!(leftTableNr instanceof DocumentElement)) {
      return false;
    }

    DocumentElement leftTableElement = (DocumentElement) leftTableNr;
    if (!leftTableElement.getSettings().compareEnabled) {
      return false;
    }

    // Members are compared first; the texts are compared only when the members match.
    return ObjectUtil.differs(n.getMember(), leftTableElement.getMember()) ||
      ObjectUtil.differs(n.getText(), leftTableElement.getText());
  }

  private static String wrapWithLinkColor(String jdbcEncodHtml, String hexColor) {
    return CellRenderer.linkHtml(jdbcEncodHtml, hexColor);
  }

  private void updateBorder(JTable table, int row, int column) {
    //エッジボーダーの設定
    border.setEdgeColor(UIManager.getColor("Fp.borderColor"));
    // Top and left edges mark shared lines between cells; bottom and right edges are drawn only at
    // the table's last row and column.
    border.setTopEdge(row > 0);
    border.setBottomEdge(row == table.getRowCount() - 1);
    border.setLeftEdge(showLeftEdge || column != 0);
    border.setRightEdge(column == table.getColumnCount() - 1);
  } // method

} // class
