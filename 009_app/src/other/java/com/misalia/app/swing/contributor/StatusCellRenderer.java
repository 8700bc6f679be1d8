/*
 * Renders table cells by showing a translated form of the cell value, with colours taken from the
 * look-and-feel table keys that fit the selection and focus state. Values that are ItemStatus
 * constants are also centred and get a 16×16 coloured dot icon, looked up in a static
 * status-to-icon map.
 */
package com.misalia.app.swing.contributor;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.formdev.flatlaf.ui.FlatUIUtils;
import com.misalia.app.data.model.status.ItemStatus;
import com.misalia.base.text.translation.PointOfView;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public final class StatusCellRenderer extends DefaultTableCellRenderer {
  /**
   * The three dot icons are loaded once per class from classpath SVG resources and scaled to 16×16
   * pixels, so every renderer instance shares them.
   */
  private static final Icon iconGreen = new FlatSVGIcon(
      StatusCellRenderer.class.getClassLoader()
          .getResource("icons/circle-green.svg")).derive(16, 16);
  private static final Icon iconRed = new FlatSVGIcon(
      StatusCellRenderer.class.getClassLoader()
          .getResource("icons/circle-red.svg")).derive(16, 16);
  private static final Icon iconYellow = new FlatSVGIcon(
      StatusCellRenderer.class.getClassLoader()
          .getResource("icons/circle-yellow.svg")).derive(16, 16);

  private final PointOfView translator;

  /**
   * Holds the fixed status-to-icon mapping built in the static block below. A status that is not
   * put here maps to null, so its cell shows text only.
   */
  private static final Map<ItemStatus, Icon> iconsByStatus;

  static {
    iconsByStatus = new HashMap<>();
    iconsByStatus.put(ItemStatus.PENDING, iconYellow);
    iconsByStatus.put(ItemStatus.SUCCEEDED, iconGreen);
    iconsByStatus.put(ItemStatus.RUNNING, iconYellow);
    iconsByStatus.put(ItemStatus.FAILED, iconRed);
    iconsByStatus.put(ItemStatus.APPROVED, iconGreen);
    iconsByStatus.put(ItemStatus.WAITING, iconYellow);
    iconsByStatus.put(ItemStatus.ERROR, iconRed);
    iconsByStatus.put(ItemStatus.CANCELLED, iconRed);
    iconsByStatus.put(ItemStatus.COMPLETED, iconGreen);
    iconsByStatus.put(ItemStatus.PAUSED, iconYellow);
  }

  /**
   * The translator turns each raw cell value into the object that is displayed. The icon choice
   * still uses the raw value.
   */
  StatusCellRenderer(PointOfView translator) {
    this.translator = translator;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column) {
    // For example, ItemStatus.FAILED is rendered as its translated text with the red dot, centred.
    Object translated = translator.translate(value);

    // Clear the colours left over from the previous cell.
    setForeground(null);
    // DefaultTableCellRenderer keeps the colours set on it as its unselected colours. Clearing
    // them makes super fall back to the table's colours.
    setBackground(null);

    // super returns this renderer itself, so colours set on component and on this reach the same
    // object.
    final var component = super.getTableCellRendererComponent(table,
        translated, isSelected,
        hasFocus, row, column);

    if (isSelected) {
      // A selected row uses the active selection colours only while the table owns permanent
      // focus. Otherwise it uses the inactive selection colours.
      if (FlatUIUtils.isPermanentFocusOwner(table)) {
        component.setBackground(
            UIManager.getColor("Fp.Table.selectionBackground"));
        component.setForeground(
            UIManager.getColor("Fp.Table.selectionForeground"));
      } else {
        component.setBackground(
            UIManager.getColor("Fp.Table.selectionInactiveBackground"));
        component.setForeground(
            UIManager
                .getColor("Fp.Table.selectionInactiveForeground"));
      }
    } else {
      setBackground(UIManager.getColor("Fp.Table.background"));
      setForeground(UIManager.getColor("Fp.Table.foreground"));
    }
    setVerticalAlignment(SwingConstants.CENTER);
    // The alignment and the icon are set on every call, because the single renderer is reused
    // across cells and would otherwise keep the last status cell's settings.
    if (value instanceof ItemStatus) {
      setHorizontalAlignment(SwingConstants.CENTER);
      setIcon(iconFor(value));
    } else {
      setHorizontalAlignment(SwingConstants.LEFT);
      setIcon(null);
    }
    return this;
  }

  /**
   * Only called with ItemStatus values. It returns null for a status that is not in the map.
   */
  private static Icon iconFor(Object value) {
    return iconsByStatus.get(value);
  }
}
