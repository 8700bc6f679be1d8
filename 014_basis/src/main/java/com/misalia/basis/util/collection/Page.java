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
    public final int offset;
    public final int total;

    public Page(List<T> items, int offset, int total) {
        this.items = items;
        this.offset = offset;
        this.total = total;
    }

    /**
     * True when no entry follows this page.
     */
    public boolean isLastPage() {
        return offset + items.size() >= total;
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
