package com.misalia.core.format.model;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.Comparator;

/**
 * Orders in which the document-spec editor lists an application's items.
 */
public final class ItemComparators {

    /** By the items' names, their labels ({@link Label#COMPARATOR}). */
    public static final Comparator<Labeled> BY_NAME = Label.COMPARATOR;

    private ItemComparators() {
    }
}
