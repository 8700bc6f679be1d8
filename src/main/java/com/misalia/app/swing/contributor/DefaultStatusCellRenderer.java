/*
 * Renders table cells that may hold a CompletionStatus. Every value is turned into text through
 * the StringResolver. CompletionStatus values are drawn centered with an icon, and any other value
 * is drawn as left-aligned text without one. The color and icon tables are static and shared by
 * all instances. Unselected rows take a foreground from the color table and, if a highlight color
 * was given, a tinted background on rows that Equality.isAlternate marks.
 */
package com.misalia.app.swing.contributor;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import com.misalia.app.approval.workflow.CompletionStatus;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.logging.ClassLogger;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.basis.util.swing.Palette;

public final class DefaultStatusCellRenderer extends DefaultTableCellRenderer {

    private static final Class ownerClass = DefaultStatusCellRenderer.class;
    private static final ClassLogger logger = new ClassLogger(ownerClass);

    private static final Map<CompletionStatus, Color> colorMap;
    private static final Map<CompletionStatus, Icon> iconMap;
    private static final Color defaultColor;
    private static final Icon defaultIcon;

    static {
        // Only three statuses get the emphasis color; colorFor paints every other value in
        // defaultColor.
        colorMap = new HashMap<CompletionStatus, Color>();
        colorMap.put(CompletionStatus.NOT_RECEIVED, Palette.EMPHASIS);
        colorMap.put(CompletionStatus.NOT_APPROVED, Palette.EMPHASIS);
        colorMap.put(CompletionStatus.RETURNED, Palette.EMPHASIS);

        // Statuses absent from this table fall back to defaultIcon in iconFor.
        iconMap = new HashMap<CompletionStatus, Icon>();
        iconMap.put(CompletionStatus.NOT_ARRIVED, StatusIcons.notArrivedIcon);
        iconMap.put(CompletionStatus.NOT_RECEIVED, StatusIcons.notReceivedIcon);
        iconMap.put(CompletionStatus.NOT_APPROVED, StatusIcons.notApprovedIcon);
        iconMap.put(CompletionStatus.APPROVED, StatusIcons.approvedIcon);
        iconMap.put(CompletionStatus.RETURNED, StatusIcons.returnedIcon);
        iconMap.put(CompletionStatus.COMPLETED, StatusIcons.completedIcon);
        iconMap.put(CompletionStatus.SKIPPED, StatusIcons.skippedIcon);

        defaultColor = Color.BLACK;
        defaultIcon = CellEditApplier.FALLBACK_ICON;
    }

    private final StringResolver converter;
    /**
     * Null turns off alternate-row highlighting.
     */
    private final Color highlightColor;

    DefaultStatusCellRenderer(StringResolver converter, Color highlightColor) {
        this.converter = converter;
        this.highlightColor = highlightColor;

    }

    /**
     * Renderer with no row highlighting.
     */
    DefaultStatusCellRenderer(StringResolver converter) {
        this(converter, null);
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value,
            boolean isSelected, boolean hasFocus,
            int row, int column) {

        // extract the text string from the value
        Object text = converter.resolve(value);

        // reset it to avoid unexpected behaviour
        this.setForeground(null);
        // One renderer instance paints every cell, so clearing both colors lets the superclass
        // choose table defaults instead of keeping the previous cell's colors.
        this.setBackground(null);

        Component renderedComponent =
                super.getTableCellRendererComponent(table,
                        text, isSelected, hasFocus, row, column);

        // fix the background color
        if (isSelected) {
            renderedComponent.setBackground(table.getSelectionBackground());
            renderedComponent.setForeground(table.getSelectionForeground());
        } else {
            // The color is looked up from the raw value, not the resolved text: RETURNED gives
            // Palette.EMPHASIS, APPROVED or any String gives black.
            renderedComponent.setForeground(colorFor(value));

            // highlight the background?
            if (  (highlightColor == null) ||
                  (isSelected) ||
                  (! Equality.isAlternate(row)) ) {
                // A table-background cell results when there is no highlight color or
                // isAlternate(row) is false; only the remaining rows get highlightColor.
                renderedComponent.setBackground(table.getBackground());
            } else {
                renderedComponent.setBackground(highlightColor);
            }
        }

        // reformat the component
        this.setVerticalAlignment(SwingConstants.CENTER);
        // The layout is chosen by the raw value's type, so a status whose text resolves to an
        // empty string still gets its centered icon.
        if (value instanceof CompletionStatus) {
            // centered status icon
            this.setHorizontalAlignment(SwingConstants.CENTER);
            super.setIcon(iconFor(value));
        } else {
            // normal text with no icon
            this.setHorizontalAlignment(SwingConstants.LEFT);
            super.setIcon(null);
        }

        // DefaultTableCellRenderer returns itself, so this is the same object that was colored
        // above.
        return this;
    }

    /**
     * A null value or any value without an entry, including non-status objects, yields black.
     */
    private static Color colorFor(Object value) {
        Color color = colorMap.get(value);
        if (color != null) {
            return color;
        }
        return defaultColor;
    }

   /**
    * Null gives no icon at all, while a non-null value missing from the table gets the fallback
    * icon.
    */
   private static Icon iconFor(Object value) {
        if (value == null) {
            return null;
        }
        Icon icon = iconMap.get(value);
        if (icon != null) {
            return icon;
        }
        return defaultIcon;
    }

}
