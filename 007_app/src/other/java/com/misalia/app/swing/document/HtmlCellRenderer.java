/*
 * Renders a sheet cell in a JTextPane so links and rich text can show as HTML and long text can
 * wrap. A DocumentElement is shown as a translated choice, as link-colored HTML, as HtmlConverter
 * output for rich-text members, or as plain text, and is then colored by selection or by
 * DocumentColors; any other value shows empty. The pane is next sized to the column width, and
 * with autoHeight it may enlarge the row. One pane and one border serve every cell.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;
import com.misalia.app.common.document.HtmlConverter;
import com.misalia.app.common.border.EdgeBorder;
import com.misalia.app.common.dimension.type.MemberType;
import com.misalia.basis.util.i18n.Translator;
import com.misalia.basis.util.lang.UrlEncoder;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

final class HtmlCellRenderer implements TableCellRenderer {
  
  /**
   * When true, rendering may raise a row's height to the pane's preferred height; it never lowers
   * it.
   */
  boolean autoHeight = true;

  private final JTextPane pane = new JTextPane();

  /**
   * Built once by applyLinkStyle and shared with the HTML kit it installs, so the link color comes
   * from the first rich-text cell rendered.
   */
  private StyleSheet styleSheet;
  
  /**
   * Outer part of the pane's compound border. updateBorder mutates it for each cell, which works
   * because the table paints the returned component before asking for the next cell.
   */
  private EdgeBorder border = new EdgeBorder();

  private final Translator translator;

  private final boolean showLeftEdge;
  
  HtmlCellRenderer(Translator newTranslator, boolean showLeftEdge) {
    super();
    this.translator = newTranslator;
    this.showLeftEdge = showLeftEdge;

    // パネルを作成する
    pane.setOpaque(true);
    
    //値の余白。
    Border valueBorder = BorderFactory.createEmptyBorder(2, 4, 2, 2);
    pane.setBorder(BorderFactory.createCompoundBorder(border, valueBorder));
  } // constructor
  
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    
    updateBorder(table, row, column);

    // 値を設定する。
    if (value instanceof DocumentElement) {
      // セル情報
      DocumentElement n = (DocumentElement) value;

      if (n.isChoice()) {
        pane.setContentType("text/plain");
        pane.setText((String) translator.translate(n.getChoice()));
      } else if (n.isLink()) {
        String pureStr = UrlEncoder.encode((Object) n.getDisplayValue());
        if (pureStr.length() > 0) {
          pane.setContentType("text/html");
          // getRGB packs alpha, red, green and blue. For an opaque color the hex string has eight
          // digits, and dropping the first two leaves RRGGBB; for example, ff0000ff becomes
          // 0000ff.
          String hexColor =  Integer.toHexString(UIManager.getColor("Fp.link").getRGB()).substring(2);
            pane.setText(
                    wrapWithLinkColor(pureStr, hexColor));
        } else {
          pane.setContentType("text/plain");
          pane.setText("");
        }
      } else if (n.getMember().getType() == MemberType.RICH_TEXT
              && n.isRichText()) {
        String pureStr = UrlEncoder.encode((Object) n.getDisplayValue());
        if (pureStr.length() > 0) {
          // Set before applyLinkStyle, which acts only when the current editor kit is an
          // HTMLEditorKit.
          pane.setContentType("text/html");

          String hexColor =  Integer.toHexString(UIManager.getColor("Fp.link").getRGB()).substring(2);
          applyLinkStyle(pane, hexColor);

          pane.setText(
                  HtmlConverter.getInstance().toHtml(pureStr));
        } else {
          pane.setContentType("text/plain");
          pane.setText("");
        }
      } else {
        pane.setContentType("text/plain");
        pane.setText(UrlEncoder.encode((Object) n.getDisplayValue()));
      }

      // 選択状態
      if (isSelected) {
        pane.setBackground(UIManager.getColor("Fp.Form.selectionBackground"));
        pane.setForeground(UIManager.getColor("Fp.Form.selectionForeground"));
      } else {
        pane.setBackground(DocumentColors.cellColor(n, LabelCellRenderer.isDuplicateValue(table, n, column, row)));
        pane.setForeground(UIManager.getColor("Fp.Form.foreground"));
      } // if
    }//if
    else {
      pane.setContentType("text/plain");
      pane.setText("");

      // 選択状態
      if (isSelected) {
        pane.setBackground(UIManager.getColor("Fp.Form.selectionBackground"));
        pane.setForeground(UIManager.getColor("Fp.Form.selectionForeground"));
      } else {
        pane.setBackground(UIManager.getColor("Fp.Form.protected"));
        pane.setForeground(UIManager.getColor("Fp.Form.foreground"));
      } // if
    }//else
    
    pane.setFont(UIManager.getFont("defaultFont"));

    //列幅に合わせて高さを計算するため、列幅を設定する。
    int width = table.getTableHeader().getColumnModel().getColumn(column).getWidth();
    // The height 1000 is only a working size; fixing the width first makes the preferred height
    // reflect text wrapped at the column width.
    pane.setSize(new Dimension(width, 1000));
    
    //セルの高さを設定する。
    if (autoHeight) {
      final int preferredHeight = pane.getPreferredSize().height;
      // Only grows the row: a row that is already taller, for example because another column needs
      // more room, keeps its height.
      if (table.getRowHeight(row) < preferredHeight) {
        table.setRowHeight(row, preferredHeight);
      } // if
    } // if

    return pane;

  } // getTableCellRendererComponent

  private static String wrapWithLinkColor(String jdbcEncodHtml, String hexColor) {
    return CellRenderer.linkHtml(jdbcEncodHtml, hexColor);
  }

  /**
   * Registers, for text/html, an HTMLEditorKit whose style sheet extends the default one with zero
   * paragraph margins and the link color. The body runs only once per renderer, because styleSheet
   * stays non-null afterwards.
   */
  private void applyLinkStyle(JEditorPane pane, String linkHexColor) {
    EditorKit ek = pane.getEditorKit();
    if(ek instanceof HTMLEditorKit) {
      if (styleSheet == null) {
        styleSheet = new StyleSheet();
        styleSheet.addStyleSheet(((HTMLEditorKit) ek).getStyleSheet());
        styleSheet.addRule("p { margin: 0; padding: 0; }");
        styleSheet.addRule("a { color: #" + linkHexColor  + "; }");
        pane.setEditorKitForContentType("text/html", new HTMLEditorKit() {
          @Override
          public StyleSheet getStyleSheet() {
            return styleSheet;
          }
        });
        pane.setContentType("text/html");
      }
    }
  }
  
  private void updateBorder(JTable table, int row, int column) {
    //エッジボーダーの設定
    border.setEdgeColor(UIManager.getColor("Fp.borderColor"));
    // Each cell draws its top and left edges so that neighbours share one line. Bottom and right
    // edges appear only on the last row and column, and column 0 gets a left edge only when
    // showLeftEdge is set.
    border.setTopEdge(row > 0);
    border.setBottomEdge(row == table.getRowCount() - 1);
    border.setLeftEdge(showLeftEdge || column != 0);
    border.setRightEdge(column == table.getColumnCount() - 1);
  } // method
  
} // class
