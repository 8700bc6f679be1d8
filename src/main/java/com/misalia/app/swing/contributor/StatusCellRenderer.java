/*
 * Renders cells that may hold a SubmissionStatus, turning each value into text with a Translator.
 * Status values are centered with an icon from a static table, and other values are left-aligned
 * with no icon. Unselected cells get a foreground from colorFor and, when a highlight color
 * exists, a tinted background on rows that Equality.isAlternate marks. Selected cells only take
 * the table's selection background. Built either from a ViewContext, with or without highlighting,
 * or from a bare Translator without highlighting.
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

import com.misalia.app.approval.workflow.SubmissionStatus;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.logging.ClassLogger;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.swing.Palette;

public final class StatusCellRenderer extends DefaultTableCellRenderer {

    private static final Class ownerClass = StatusCellRenderer.class;
    private static final ClassLogger logger = new ClassLogger(ownerClass);

    private static final Map<SubmissionStatus, Color> colorMap;
    private static final Map<SubmissionStatus, Icon> iconMap;
    static {
        // All five listed statuses have an explicit color, either black or Palette.EMPHASIS.
        colorMap = new HashMap<SubmissionStatus, Color>();
        colorMap.put(SubmissionStatus.NOT_SUBMITTED, Color.BLACK);
        colorMap.put(SubmissionStatus.SUBMITTED, Color.BLACK);
        colorMap.put(SubmissionStatus.WITHDRAWN, Palette.EMPHASIS);
        colorMap.put(SubmissionStatus.RETURNED, Palette.EMPHASIS);
        colorMap.put(SubmissionStatus.COMPLETED, Color.BLACK);

        // iconFor has no fallback, so a status missing here is drawn without an icon.
        iconMap = new HashMap<SubmissionStatus, Icon>();
        iconMap.put(SubmissionStatus.NOT_SUBMITTED, StatusIcons.notSubmittedIcon);
        iconMap.put(SubmissionStatus.SUBMITTED, StatusIcons.submittedIcon);
        iconMap.put(SubmissionStatus.WITHDRAWN, StatusIcons.withdrawnIcon);
        iconMap.put(SubmissionStatus.RETURNED, StatusIcons.returnedIcon);
        iconMap.put(SubmissionStatus.COMPLETED, StatusIcons.completedIcon);
    }

    private final com.misalia.basis.util.collections.Translator converter;
    /**
     * Null means alternate rows are never tinted.
     */
    private final Color highlightColor;

    StatusCellRenderer(ViewContext converter, Color highlightColor) {
        this.converter = converter;
        this.highlightColor = highlightColor;
    }

    /**
     * Same as the two-argument form with highlighting turned off.
     */
    StatusCellRenderer(ViewContext converter) {
        this(converter, null);
    }

    /** The status lists' renderer: the values shown through a translator, with no highlighting. */
    StatusCellRenderer(com.misalia.basis.util.collections.Translator converter) {
        this.converter = converter;
        this.highlightColor = null;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value,
            boolean isSelected, boolean hasFocus,
            int row, int column) {

        // extract the text string from the value
        Object text = converter.translate(value);

        // reset it to avoid unexpected behaviour
        this.setForeground(null);
        // The shared renderer is cleared so that colors set for the previous cell do not carry
        // over before the superclass applies defaults.
        this.setBackground(null);

        Component renderedComponent =
                super.getTableCellRendererComponent(table,
                        text, isSelected, hasFocus, row, column);

        // fix the background color
        if (isSelected) {
            // In the selected case only the background is set here; the foreground is left as the
            // superclass set it.
            renderedComponent.setBackground(table.getSelectionBackground());
        } else {
            // Called on this, which is the same component the superclass returned.
            setForeground(colorFor(value));

            // highlight the background?
            if (  (highlightColor == null) ||
                  (isSelected) ||
                  (! Equality.isAlternate(row)) ) {
                // The table background is used unless a highlight color exists and
                // isAlternate(row) is true.
                setBackground(table.getBackground());
            } else {
                setBackground(highlightColor);
            }
        }

        // reformat the component
        this.setVerticalAlignment(SwingConstants.CENTER);
        // The raw value, not the translated text, decides between icon and plain text.
        if (value instanceof SubmissionStatus) {
            // centered status icon
            this.setHorizontalAlignment(SwingConstants.CENTER);
            super.setIcon(iconFor(value));
        } else {
            // normal text with no icon
            this.setHorizontalAlignment(SwingConstants.LEFT);
            super.setIcon(null);
        }

        return this;
    }

    /**
     * Non-status values are always black. Statuses use the table, for example WITHDRAWN gives
     * EMPHASIS and SUBMITTED gives black, and a status missing from the table also gives EMPHASIS.
     */
    private static Color colorFor(Object value) {
        Color color = Color.BLACK;
        if (value instanceof SubmissionStatus) {
            color = colorMap.get(value);
            if (color == null) {
                color = Palette.EMPHASIS;
            }
        }
        return color;
   }

   /**
    * A null value or an unlisted status returns null, which draws no icon.
    */
   private static Icon iconFor(Object value) {
        return iconMap.get(value);
    }

}
