package com.misalia.basis.util.common;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The row of each label in a table of labelled rows. A repeated label keeps its first row.
 */
public final class RowIndex {

    private final Map<Label, Integer> rows = new HashMap<>();

    public RowIndex(List<? extends Labeled> items) {
        for (int row = 0; row < items.size(); row++) {
            rows.putIfAbsent(items.get(row).label(), row);
        }
    }

    /**
     * @return the row of the label, or -1 when no row has it
     */
    public int indexOf(Label label) {
        Integer row = rows.get(label);
        return row == null ? -1 : row;
    }

    public int size() {
        return rows.size();
    }
}
