/*
 * Renders column header cells as a vertical stack of centred labels, one per header line of the
 * DataTable. The cell value is a header index as a string; the header text at that index is split
 * on newlines across the labels. Built from a DocumentTableModel instead, it has no data table or
 * container and hands every call to MultiLineCellRenderer2.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.table.DataTable;
import com.misalia.app.common.border.BorderStyle;

import java.awt.Color;
import java.awt.Component;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

class MultiLineCellRenderer implements TableCellRenderer {
  private final static Pattern NEWLINE_PATTERN = Pattern.compile("\\n");
  private final boolean leftEdge;
  private final JPanel container;
  private final DataTable valueSource;
  private final BorderStyle cellBorder = new BorderStyle();

  MultiLineCellRenderer(DataTable valueSource, boolean leftEdge) {
    this.valueSource = valueSource;
    this.leftEdge = leftEdge;

    // One container is reused for every cell; its labels are rebuilt on each call.
    container = new JPanel();
    container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
    container.setBorder(
        BorderFactory.createCompoundBorder(
            cellBorder, BorderFactory.createEmptyBorder(5, 5, 5, 5)));
  }

  /** Renders the column titles of a document table's body, as MultiLineCellRenderer2 does. */
  private MultiLineCellRenderer2 titleRenderer;

  MultiLineCellRenderer(com.misalia.app.common.model.DocumentTableModel cellModel, boolean leftEdge) {
    this.valueSource = null;
    this.leftEdge = leftEdge;
    this.container = null;
    this.titleRenderer = new MultiLineCellRenderer2(cellModel);
  }

  /**
   * Drops the previous labels and adds n fresh, centred, opaque ones.
   */
  private JLabel[] createLabels(int n) {
    container.removeAll();
    JLabel[] labels = new JLabel[n];

    for (int i = 0; i < n; i++) {
      JLabel label = new JLabel();
      label.setHorizontalAlignment(SwingConstants.CENTER);
      label.setAlignmentX(Component.CENTER_ALIGNMENT);
      label.setOpaque(true);
      labels[i] = label;
      container.add(label);
    }
    return labels;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // A null valueSource marks the DocumentTableModel mode.
    if (valueSource == null) {
      return titleRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
    JLabel[] labels = createLabels(valueSource.getHeaderLineCount());

    int valueIndex;
    try {
      // A null or non-numeric value becomes -1, which gives empty text and no link.
      valueIndex = value == null ? -1 : Integer.parseInt((String) value);
    } catch (NumberFormatException e) {
      valueIndex = -1;
    }

    // Indices at or past getHeaderCount also give empty text.
    String text =
        0 <= valueIndex && valueIndex < valueSource.getHeaderCount()
            ? valueSource.getHeaderText(valueIndex)
            : "";
    boolean link = valueIndex >= 0 && valueSource.isHeaderLink(valueIndex);

    // split drops trailing empty strings, and empty text yields one empty line. Example: three
    // header lines and the two-line text Net and Amount give " Net ", " Amount " and two spaces.
    String[] lines = NEWLINE_PATTERN.split(text);

    int i = 0;
    // Lines beyond the label count are not shown.
    for (int m = Math.min(labels.length, lines.length); i < m; i++) {
      String line = lines[i];

      // An empty line becomes two spaces, the same text as the filler labels below.
      if (line.length() == 0) {
        labels[i].setText(" " + line + " ");
      } else if (link) {
        Color linkColor = UIManager.getColor("Fp.link");
        String linkColorString = Integer.toHexString(linkColor.getRGB()).substring(2);
        String linkText = applyLinkColor(line, linkColorString);
        labels[i].setText(linkText);
      } else {
        labels[i].setText(" " + line + " ");
      }
    }
    // Leftover labels get two spaces, so every header cell holds getHeaderLineCount lines.
    for (int n = labels.length; i < n; i++) {
      labels[i].setText("  ");
    }

    for (i = 0; i < labels.length; i++) {
      labels[i].setBackground(UIManager.getColor("Fp.Form.headerBackground"));
    }
    container.setBackground(UIManager.getColor("Fp.Form.headerBackground"));

    cellBorder.setLineColor(UIManager.getColor("Fp.borderColor"));
    // The bottom line is always drawn; left and right follow the same rules as in
    // LabelCellRenderer.
    cellBorder.setPaintBottom(true);
    cellBorder.setPaintLeft(leftEdge || column != 0);
    cellBorder.setPaintRight(column == table.getColumnCount() - 1);

    return container;
  }

  private static String applyLinkColor(String text, String colorString) {
    return ButtonCellRenderer.wrapLink(text, colorString);
  }
}
