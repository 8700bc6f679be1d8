package com.misalia.app.swing.document;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.JScrollPane;

/**
 * Couples the scroll pane of a document's primary table with that of its secondary table in a
 * form's editor, as {@link DocumentSynchronizer} does for the document panels: once both are
 * registered, they scroll together vertically.
 */
public class DocumentSelection {
    private final Map<TableRole, JScrollPane> panes = new EnumMap<>(TableRole.class);

    void register(TableRole role, JScrollPane pane) {
        panes.put(role, pane);
        JScrollPane primary = panes.get(TableRole.PRIMARY_TABLE);
        JScrollPane secondary = panes.get(TableRole.SECONDARY_TABLE);
        if (primary != null && secondary != null) {
            secondary.getVerticalScrollBar().setModel(primary.getVerticalScrollBar().getModel());
        }
    }

    void unregister(TableRole role, JScrollPane pane) {
        panes.remove(role, pane);
    }
}
