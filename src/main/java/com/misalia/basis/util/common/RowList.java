package com.misalia.basis.util.common;

import java.util.AbstractList;
import java.util.List;

/**
 * The rows of a table over the list that holds them: reads and edits go to that list, so a row
 * added or removed here is added to or removed from it.
 *
 * @param <T> the type of the rows
 */
public class RowList<T> extends AbstractList<T> implements DataList<T> {

    private final List<T> rows;

    public RowList(final List<T> rows) {
        this.rows = rows;
    }

    @Override
    public T get(final int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public T set(final int index, final T row) {
        return rows.set(index, row);
    }

    @Override
    public void add(final int index, final T row) {
        rows.add(index, row);
    }

    @Override
    public T remove(final int index) {
        return rows.remove(index);
    }
}
