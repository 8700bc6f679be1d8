package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.basis.label.DefaultTranslator;

/**
 * Stellt Wahrheitswerte als Checkbox in einer Tabelle dar.
 */
public final class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {

  /** Träger des Wahrheitswerts */
  private final JPanel panel = new JPanel(new BorderLayout());

  /** Delegat, der Farben und Rand liefert */
  private final ColumnRenderer renderer;

  /** nicht editierbare Zellen als leeres Panel darstellen ? */
  private final boolean readOnlyAsLabel;

  /** leeres Panel für nicht editierbare Zellen */
  private JComponent labelPanel;



  /**
   * Erzeugt spezialisierten Renderer.
   * @param multiple wird an den Delegat weitergereicht
   */
  public CheckBoxCellRenderer(boolean multiple) {
    this(null, multiple);
  }



  /**
   * Erzeugt spezialisierten Renderer.
   * @param color Hintergrund, kann {@code null} sein
   * @param multiple wird an den Delegat weitergereicht
   */
  public CheckBoxCellRenderer(Color color, boolean multiple) {
    this(color, multiple, false);
  }



  /**
   * Erzeugt spezialisierten Renderer.
   * @param color Hintergrund, kann {@code null} sein
   * @param multiple wird an den Delegat weitergereicht
   * @param readOnly nicht editierbare Zellen als leeres Panel darstellen
   */
  public CheckBoxCellRenderer(Color color, boolean multiple, boolean readOnly) {
    readOnlyAsLabel = readOnly;
    renderer = new ColumnRenderer(DefaultTranslator.INSTANCE, color, multiple);
    setHorizontalAlignment(SwingConstants.CENTER);
    // The checkbox sits inside a panel, so the panel's border and background fill the whole cell
    // while the box stays centered.
    panel.add(this, BorderLayout.CENTER);
  }



  @Override
  public Component getTableCellRendererComponent(
      JTable table,
      Object value,
      boolean selected,
      boolean focus,
      int row,
      int column) {
    // Editability is read first because it decides which of the two components is returned.
    boolean editable = table.isCellEditable(row, column);

    // The delegate renders only to supply colours and a border; its own component is never
    // returned. This local hides the field.
    JComponent renderer =
        (JComponent) this.renderer.getTableCellRendererComponent(table, value, selected, focus, row, column);

    // Read-only cells become an empty panel only when readOnlyAsLabel is set; otherwise a disabled
    // checkbox is shown.
    if (!editable && readOnlyAsLabel) {
      JComponent bar = getLabelPanel();
      // Colours fall back to the UI defaults when the delegate supplies none.
      bar.setForeground(renderer.getForeground() == null ? UIManager.getColor("Fp.foreground") : renderer
          .getForeground());
      bar.setBackground(renderer.getBackground() == null ? UIManager.getColor("Fp.Table.editable") : renderer
          .getBackground());
      bar.setBorder(renderer.getBorder());
      return bar;
    }

    // nur editierbare Zellen sind aktiv
    setEnabled(editable);
    // Wechsel des Status
    setSelected(value != null && ((Boolean) value));

    // übernehme Farben des Delegats
    setForeground(renderer.getForeground() == null ? UIManager.getColor("Fp.foreground") : renderer
        .getForeground());
    // A null value was shown unchecked above; any other value must be a Boolean, or the cast
    // fails.
    setBackground(renderer.getBackground() == null ? UIManager.getColor("Fp.Table.editable") : renderer
        .getBackground());

    // und gebe sie an den panel weiter
    panel.setBackground(getBackground());
    panel.setBorder(renderer.getBorder());
    // The panel is returned, never the checkbox itself; the same instances are reused for every
    // cell.
    return panel;
  }



  /**
   * Liefert das leere Panel für nicht editierbare Zellen
   * @return nie {@code null}
   */
  private JComponent getLabelPanel() {
    // Created lazily on first use and then reused; it is needed only when readOnlyAsLabel is set.
    if (labelPanel == null) {
      labelPanel = new JPanel();
    }
    return labelPanel;
  }



  /**
   * Erzeugt eine Kopie einer Farbe.
   * @param color zu kopierende Farbe, nie {@code null}
   * @return neue Farbe mit denselben RGB-Werten
   */
  private Color copyColor(Color color) {
    return new Color(color.getRGB());
  }
}
