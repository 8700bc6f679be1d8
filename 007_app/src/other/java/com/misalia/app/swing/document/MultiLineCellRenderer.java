/*
 * Renders column headers as a vertical stack of centred labels, one per header line. The cell
 * value is the header index as a string, used to look up the header's text and link flag in the
 * SheetModel. The text is split on newlines and fills exactly getHeaderLineCount labels, so every
 * header has the same height. The panel and its labels are rebuilt on every call.
 */
package com.misalia.app.swing.document;

import java.awt.Component;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import com.misalia.app.common.border.EdgeBorder;
import com.misalia.app.common.document.SheetModel;

class MultiLineCellRenderer implements TableCellRenderer {
  
  private static final Pattern NEWLINE = Pattern.compile("\\n");

  private final SheetModel source;

  private final boolean showLeftEdge;

  private final JPanel panel;
  
  private final EdgeBorder border = new EdgeBorder();
  
  MultiLineCellRenderer(SheetModel newTableSource, boolean showLeftEdge) {
    source = newTableSource;
    this.showLeftEdge = showLeftEdge;

    panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    Border valueBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    panel.setBorder(BorderFactory.createCompoundBorder(border, valueBorder));
  } // constructor

  private JLabel[] createLabels(int lineCount) {
    panel.removeAll();//どんどん行が増えてしまうのを防ぐ

    JLabel[] labels = new JLabel[lineCount];
    for (int i = 0; i < labels.length; i++) {
      JLabel label = new JLabel();
      label.setHorizontalAlignment(SwingConstants.CENTER);
      label.setAlignmentX(Box.CENTER_ALIGNMENT);
      label.setOpaque(true);
      labels[i] = label;

      panel.add(label);
    } // for

    return labels;
  } // method

  @Override
  public Component getTableCellRendererComponent(
    JTable table, 
    Object value,
    boolean isSelected, 
    boolean hasFocus, 
    int row, 
    int column) {
   
    JLabel[] labels = createLabels(source.getHeaderLineCount());

    //レンダリング元のセル番号を取得する。
    int sourceCellIndex;
    try {
      // A null or non-numeric value becomes -1, which yields an empty header that is never a link.
      sourceCellIndex = (value == null) ? -1 : Integer.parseInt((String) value);
    } // try
    catch (NumberFormatException ex) {
      sourceCellIndex = -1;
    }//catch
    
    // 値を設定する。
    String sourceName = (0 <= sourceCellIndex  && sourceCellIndex  < source.getHeaderCount() ) ? source.getHeaderText(sourceCellIndex ) : ""; 
    boolean isLink = (sourceCellIndex  >= 0) && source.isHeaderLink(sourceCellIndex );

    // Pattern.split drops trailing empty strings, so "Sales\n" gives one line, while the empty
    // string still gives one empty line.
    String[] lines = NEWLINE.split(sourceName);
    // Lines beyond the label count are dropped and missing ones padded. For example, with three
    // labels, "Sales\nQ1" shows " Sales ", " Q1 " and a blank label.
    int labelCount = Math.min(labels.length, lines.length);
    
    for (int i = 0; i < labelCount; i++) {
      String line = lines[i];
      // Blank lines and the lines of non-link headers are padded with a space on each side; only
      // the non-empty lines of a link header get the link color.
      if (line.length() == 0 || !isLink) {
        labels[i].setText(" " + line + " ");
      } else {
        String hexColor =  Integer.toHexString(UIManager.getColor("Fp.link").getRGB()).substring(2);
                labels[i].setText(wrapWithLinkColor(line, hexColor));
      } // if
    } // for

    for (int i = labelCount; i < labels.length; i++) {
      labels[i].setText("  ");
    } // for
    
    // すべてを非選択状態にする。
    for (int i = 0; i < labels.length; i++) {
      labels[i].setBackground(UIManager.getColor("Fp.Form.headerBackground"));
    } // for
    panel.setBackground(UIManager.getColor("Fp.Form.headerBackground"));



    //エッジボーダーの設定
    border.setEdgeColor(UIManager.getColor("Fp.borderColor"));
    // Every header cell draws a bottom edge; left and right edges follow the same column rules as
    // the body renderers.
    border.setBottomEdge(true);
    border.setLeftEdge(showLeftEdge || column != 0);
    border.setRightEdge(column == table.getColumnCount() - 1);
    
    // パネルを返す。
    return panel;
  } // getTableCellRendererComponent

  private static String wrapWithLinkColor(String jdbcEncodHtml, String hexColor) {
    return CellRenderer.linkHtml(jdbcEncodHtml, hexColor);
  }

} // class
