package com.misalia.basis.util.collection;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;

/**
 * One page of entries: the entries, the index of the first one among all entries, and how many
 * entries there are in all.
 */
public class Page<T> extends AbstractList<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public final List<T> items;
    /** The index of the first entry among all entries, as the pagers and selections read it. */
    public final int index;
    /** The index of the first entry among all entries, as the index editors read it. */
    public final int position;
    public final int total;

    public Page(List<T> items, int offset, int total) {
        this.items = items;
        this.index = offset;
        this.position = offset;
        this.total = total;
    }

    /** How many entries there are in all. */
    public int count() {
        return total;
    }

    /** How many entries there are in all. */
    public int getCount() {
        return count();
    }

    /** The index of the last entry among all entries (-1 when there is none). */
    public int getLastIndex() {
        return total - 1;
    }

    /**
     * True when no entry follows this page.
     */
    public boolean isLastPage() {
        return index + items.size() >= total;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
