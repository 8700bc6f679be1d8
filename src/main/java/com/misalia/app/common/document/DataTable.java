package com.misalia.app.common.document;

import java.util.Collections;
import java.util.List;

/**
 * The table that a form's documents are laid out on: its name, its cells, the source it reads its
 * values from and the selection it was opened with.
 */
public final class DataTable {

    private final Object name;

    private final List<TableCell> cells;

    private final Object source;

    private final Object selection;

    public DataTable(Object name, List<TableCell> cells, Object source, Object selection) {
        this.name = name;
        this.cells = cells == null ? Collections.<TableCell>emptyList() : cells;
        this.source = source;
        this.selection = selection;
    }

    public Object getName() {
        return name;
    }

    public List<TableCell> getCells() {
        return cells;
    }

    public Object getSource() {
        return source;
    }

    /** The selection the table was opened with; null where none is. */
    public Object getSelection() {
        return selection;
    }
}
