/*
 * Renders table cells as translated text. For SubmissionStatus values it adds a centred 16-pixel
 * coloured dot taken from a static map. Cell colours come from Fp.Table keys in UIManager, chosen
 * by whether the row is selected and whether the table is the permanent focus owner.
 */
package com.misalia.app.swing.contributor;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.formdev.flatlaf.ui.FlatUIUtils;
import com.misalia.app.domain.workflow.status.SubmissionStatus;
import com.misalia.basis.util.translation.Translator;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public final class StatusCellRenderer extends DefaultTableCellRenderer {
  private static final Icon GREEN_ICON = new FlatSVGIcon(StatusCellRenderer.class.getClassLoader().getResource("icons/circle-green.svg")).derive(16, 16);
  private static final Icon RED_ICON = new FlatSVGIcon(StatusCellRenderer.class.getClassLoader().getResource("icons/circle-red.svg")).derive(16, 16);
  private static final Icon YELLOW_ICON = new FlatSVGIcon(StatusCellRenderer.class.getClassLoader().getResource("icons/circle-yellow.svg")).derive(16, 16);
  /**
   * Filled once in the static block. The icon constants are declared earlier, so they are
   * initialised before the block runs.
   */
  private static final Map<SubmissionStatus, Icon> iconsByStatus;
  private final Translator translator;
  
  static
  {
    // Yellow for pending, in progress, waiting and on hold; green for accepted, approved and
    // completed; red for rejected, failed and cancelled. A status missing from the map gets no
    // icon.
    iconsByStatus = new HashMap<>();
    
    iconsByStatus.put(SubmissionStatus.PENDING, YELLOW_ICON);
    iconsByStatus.put(SubmissionStatus.ACCEPTED, GREEN_ICON);
    
    iconsByStatus.put(SubmissionStatus.IN_PROGRESS, YELLOW_ICON);
    iconsByStatus.put(SubmissionStatus.REJECTED, RED_ICON);
    iconsByStatus.put(SubmissionStatus.APPROVED, GREEN_ICON);
    
    iconsByStatus.put(SubmissionStatus.WAITING, YELLOW_ICON);
    iconsByStatus.put(SubmissionStatus.FAILED, RED_ICON);
    iconsByStatus.put(SubmissionStatus.CANCELLED, RED_ICON);
    iconsByStatus.put(SubmissionStatus.COMPLETED, GREEN_ICON);
    iconsByStatus.put(SubmissionStatus.ON_HOLD, YELLOW_ICON);
  }
  
  StatusCellRenderer(Translator translator) {
    this.translator = translator;
  }
  
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column)
  {
    Object translated = translator.translate(value);
    
    // DefaultTableCellRenderer stores colours set on it as its unselected colours. Clearing them
    // first stops the previous cell's colours from carrying into this one before super picks its
    // defaults.
    setForeground(null);
    setBackground(null);
    
    // The superclass returns this renderer itself, so comp and this are the same label.
    Component comp = super.getTableCellRendererComponent(table, translated, selected, hasFocus, row, column);
    
    if (selected)
    {
      if (FlatUIUtils.isPermanentFocusOwner(table)) {
        comp.setBackground(UIManager.getColor("Fp.Table.selectionBackground"));
        comp.setForeground(UIManager.getColor("Fp.Table.selectionForeground"));
      }
      else {
        comp.setBackground(UIManager.getColor("Fp.Table.selectionInactiveBackground"));
        comp.setForeground(UIManager.getColor("Fp.Table.selectionInactiveForeground"));
      }
    }
    else
    {
      setBackground(UIManager.getColor("Fp.Table.background"));
      setForeground(UIManager.getColor("Fp.Table.foreground"));
    }
    
    setVerticalAlignment(0);
    
    // The test uses the raw value, not the translated text. Alignment 0 is CENTER and 2 is LEFT,
    // and the icon is cleared so a reused renderer does not keep the previous status dot.
    if ((value instanceof SubmissionStatus)) {
      setHorizontalAlignment(0);
      setIcon(getIcon(value));
    } else {
      setHorizontalAlignment(2);
      setIcon(null);
    }
    return this;
  }
  
  private static Icon getIcon(Object statusValue) {
    return iconsByStatus.get(statusValue);
  }
}
