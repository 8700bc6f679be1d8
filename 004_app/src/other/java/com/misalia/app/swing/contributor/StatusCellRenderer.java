/*
 * Renders table cells as translated text and, for ProcessStatus values, as a centred status icon.
 * Colours come from UIManager keys for three cases: selection while the table holds permanent
 * focus, selection while it does not, and unselected rows. Each call reconfigures and returns this
 * single label, so a property set in one branch is also reset in the other.
 */
package com.misalia.app.swing.contributor;

import com.formdev.flatlaf.ui.FlatUIUtils;
import com.misalia.app.domain.model.status.ProcessStatus;
import com.misalia.core.ui.binding.ViewContext;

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
     * Filled once by the static block and only read afterwards, shared by all instances; a status
     * without an entry gets a null icon.
     */
    private static final Map<ProcessStatus,Icon> statusIcons = new HashMap<>();
    private final ViewContext translator;

    static {
        statusIcons.put(ProcessStatus.NOT_SUBMITTED, StatusIcons.NOT_SUBMITTED_ICON);
        statusIcons.put(ProcessStatus.SUBMITTED, StatusIcons.SUBMITTED_ICON);
        statusIcons.put(ProcessStatus.WITHDRAWN, StatusIcons.WITHDRAWN_ICON);
        statusIcons.put(ProcessStatus.RETURNED, StatusIcons.RETURNED_ICON);
        statusIcons.put(ProcessStatus.COMPLETED, StatusIcons.COMPLETED_ICON);
        statusIcons.put(ProcessStatus.NOT_ARRIVED, StatusIcons.NOT_ARRIVED_ICON);
        statusIcons.put(ProcessStatus.NOT_RECEIVED, StatusIcons.NOT_RECEIVED_ICON);
        statusIcons.put(ProcessStatus.NOT_APPROVED, StatusIcons.NOT_APPROVED_ICON);
        statusIcons.put(ProcessStatus.APPROVED, StatusIcons.APPROVED_ICON);
        statusIcons.put(ProcessStatus.SKIPPED, StatusIcons.SKIPPED_ICON);
    }

    /**
     * Constructor
     * @param translator view context for translation
     */
    StatusCellRenderer(ViewContext translator) {
        this.translator = translator;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                  boolean hasFocus, int row, int column) {
        Object translated = translator.translate(value);
        // DefaultTableCellRenderer keeps values passed to setForeground and setBackground as its
        // unselected colours; clearing them here stops the previous cell's colours from carrying
        // into this one.
        setForeground(null);
        setBackground(null);
        Component ret = super.getTableCellRendererComponent(table, translated, isSelected, hasFocus, row, column);
        if (isSelected) {
            // Selection colours depend on whether the table holds permanent focus; when focus is
            // elsewhere the inactive pair is used.
            if (FlatUIUtils.isPermanentFocusOwner(table)) {
                ret.setBackground(UIManager.getColor("Fp.Table.selectionBackground"));
                ret.setForeground(UIManager.getColor("Fp.Table.selectionForeground"));
            } else {
                ret.setBackground(UIManager.getColor("Fp.Table.selectionInactiveBackground"));
                ret.setForeground(UIManager.getColor("Fp.Table.selectionInactiveForeground"));
            }
        } else {
            setBackground(UIManager.getColor("Fp.Table.background"));
            setForeground(UIManager.getColor("Fp.Table.foreground"));
        }
        setVerticalAlignment(SwingConstants.CENTER);
        // The icon is looked up with the raw value, while the text shows the translated one.
        if (value instanceof ProcessStatus) {
            setHorizontalAlignment(SwingConstants.CENTER);
            setIcon(iconFor(value));
        } else {
            // Non-status cells clear the icon, because this same component may have been given one
            // for an earlier status cell.
            setHorizontalAlignment(SwingConstants.LEFT);
            setIcon(null);
        }
        return this;
    }

    private static Icon iconFor(Object value) {
        return statusIcons.get(value);
    }
}
