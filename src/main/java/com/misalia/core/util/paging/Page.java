package com.misalia.core.util.paging;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a longer list: its entries, its number (from 0) and how many pages the list has.
 */
public final class Page<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public final List<T> entries;

    public final int number;

    public final int pageCount;

    public Page(List<T> entries, int number, int pageCount) {
        this.entries = entries;
        this.number = number;
        this.pageCount = pageCount;
    }

    /** Whether no page follows this one (an empty list has one page, this). */
    public boolean isLastPage() {
        return number >= pageCount - 1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Page && number == ((Page<?>) other).number
                && pageCount == ((Page<?>) other).pageCount && entries.equals(((Page<?>) other).entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode() * 31 + number;
    }
}
