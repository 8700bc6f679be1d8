package com.misalia.app.swing.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Eine angepaßte Version eines {@link java.awt.FlowLayout}, die es erlaubt zusammenhängende Komponenten
 * als Textzeile anzuordnen und je nach Breite des Containers Zeilenumbrüche vorzunehmen.
 */
public class WrapFlowLayout extends FlowLayout {

  /** Erzeugt ein Anordnungsobjekt */
  public WrapFlowLayout() {
    super();
  }



  /**
   * Erzeugt ein Anordnungsobjekt
   * @param align Flags für die Ausrichtung auf die Zeilen
   */
  public WrapFlowLayout(int align) {
    super(align);
  }



  /**
   * Erzeugt ein Anordnungsobjekt
   * @param align Flags für die Ausrichtung auf die Zeilen
   * @param hgap horizontaler Abstand
   * @param vgap vertikaler Abstand
   */
  public WrapFlowLayout(int align, int hgap, int vgap) {
    super(align, hgap, vgap);
  }



  @Override
  public Dimension preferredLayoutSize(Container target) {
    return computeLayoutSize(target, true);
  }



  @Override
  public Dimension minimumLayoutSize(Container target) {
    Dimension minimum = computeLayoutSize(target, false);
    // The reported minimum is one gap plus one pixel narrower than the computed size, e.g.
    // computed 200 with hgap 5 gives 194.
    minimum.width -= getHgap() + 1;
    return minimum;
  }



  /**
   * Bestimmt die tatsächliche Breite eines graphischen Bereiches.
   * @param target Container in dem Text angeordnet wird
   * @return Breite, {@link Integer#MAX_VALUE} falls keine bekannt ist
   */
  private int getContentWidth(Container target) {
    // zum ersten Vorfahren mit einer Breite aufsteigen
    while ((target.getSize().width == 0) && (target.getParent() != null))
      target = target.getParent();

    // A zero width all the way up means no width is known yet. MAX_VALUE then keeps all components
    // on a single row.
    return (target.getWidth() == 0) ? Integer.MAX_VALUE : target.getWidth();
  }



  /**
   * Bestimmt die Breite des Containers, der für Textkomponenten zur Verfügung stehen kann.
   * @param target Container in dem Text angeordnet wird
   * @return verfügbare Breite
   */
  private int getAvailableWidth(Container target) {
    // For example, content width 300, insets 2 and 2, and hgap 5 give 300 - 4 - 10 = 286.
    int width = getContentWidth(target) - getHorizontalInsets(target);

    // innerhalb eines Scrollbereichs etwas Breite abziehen
    final Container pane = SwingUtilities.getAncestorOfClass(JScrollPane.class, target);
    // Inside a scroll pane, a valid target loses the same gap plus one pixel that
    // minimumLayoutSize subtracts.
    if ((pane != null) && target.isValid())
      width -= getHgap() + 1;

    return width;
  }



  /**
   * Liefert die horizontale Dicke aller Ränder.
   * @param target Container in dem Text angeordnet wird
   * @return erforderliche Breite in Pixel, &gt;=0
   */
  private int getHorizontalInsets(Container target) {
    final Insets insets = target.getInsets();
    // The gap counts on both sides, as FlowLayout also leaves hgap at the left and right edges.
    return insets.left + insets.right + (getHgap() * 2);
  }



  /**
   * Berechnet die Größe, die die sichtbaren Komponenten eines Containers zeilenweise angeordnet benötigen.
   * @param target Container, der die Komponenten enthält
   * @param complete {@code true} bevorzugte Größen der Komponenten verwenden, sonst minimale Größen
   * @return Dimensionen um die Komponenten anzuordnen, nie {@code null}
   */
  private Dimension computeLayoutSize(Container target, boolean complete) {
    // The AWT tree lock is held so the component list cannot change while it is being measured.
    synchronized (target.getTreeLock()) {
      int width = getAvailableWidth(target);
      Dimension dim = new Dimension(0, 0);
      int rowWidth = 0;
      int rowHeight = 0;

      final Component[] comps = target.getComponents();
      for (Component comp : comps) {
        if (comp.isVisible()) {
          Dimension d = (complete) ? comp.getPreferredSize() : comp.getMinimumSize();
          // A component that would overflow the available width closes the current row and starts
          // a new one.
          if (rowWidth + d.width > width) {
            addRow(dim, rowWidth, rowHeight);
            rowWidth = 0;
            rowHeight = 0;
          }
          // Gaps go only between components of a row, never before the first one.
          if (rowWidth != 0)
            rowWidth += getHgap();

          rowWidth += d.width;
          rowHeight = Math.max(rowHeight, d.height);
        }
      }
      // The last row is added only if it holds a component; an empty container yields just insets
      // and gaps.
      if (rowWidth > 0)
        addRow(dim, rowWidth, rowHeight);

      dim.width += getHorizontalInsets(target);
      final Insets insets = target.getInsets();
      // For example, insets 0, vgap 5 and two rows of height 20 give 20 + 5 + 20 + 10 = 55.
      dim.height += insets.top + insets.bottom + (getVgap() * 2);

      return dim;
    }
  }



  /**
   * Stellt sicher, daß die Komponenten der aktuellen Zeile vollständig innerhalb der vorgegebenen Dimensionen
   * liegen.
   * @param dim Abmessungen die angepaßt werden sollen
   * @param rowWidth Breite der Zeile
   * @param rowHeight Höhe der Zeile
   */
  private void addRow(final Dimension dim, int rowWidth, int rowHeight) {
    // Wahl der größeren Breite
    dim.width = Math.max(dim.width, rowWidth);
    // Abstand zwischen den Zeilen
    if (dim.height > 0) {
      // The vertical gap separates rows; none is added above the first row.
      dim.height += getVgap();
    }

    dim.height += rowHeight;
  }
}
