package com.misalia.lib.report.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * The key under which a report's settings keep a chosen item (a ledger, a field): the item's
 * label. The helpers find the item of a key among the items offered.
 */
public final class ReportKey implements Labeled, Serializable {

    private static final long serialVersionUID = 1L;

    private final Label label;

    private ReportKey(Label label) {
        this.label = label;
    }

    @Override
    public Label label() {
        return label;
    }

    /** The key of the label text, or null for a blank text. */
    public static ReportKey fromString(String text) {
        Label parsed = null == text || text.trim().isEmpty() ? null : Label.of(text.trim());
        return null == parsed ? null : new ReportKey(parsed);
    }

    /** The key of a chosen value (its label), or null when nothing is chosen. */
    public static ReportKey fromValue(Object value) {
        return value instanceof Labeled && null != ((Labeled) value).label()
                ? new ReportKey(((Labeled) value).label()) : null;
    }

    /** The key of a chosen ledger, or null when none is chosen. */
    public static ReportKey fromChoice(LedgerChoice choice) {
        return fromValue(choice);
    }

    /** The item that has the key's label, or null. */
    public static Object find(Collection<?> items, ReportKey key) {
        if (null == items || null == key) {
            return null;
        }
        for (Object item : items) {
            if (item instanceof Labeled && key.label.equals(((Labeled) item).label())) {
                return item;
            }
        }
        return null;
    }

    /** The same as {@link #find(Collection, ReportKey)}. */
    public static Object lookup(Collection<?> items, ReportKey key) {
        return find(items, key);
    }

    /**
     * The items, followed by the key when no item has it, so that settings naming an item that is
     * no longer offered still show it.
     */
    public static List<Object> listChoices(Collection<?> items, ReportKey key) {
        List<Object> choices = new ArrayList<Object>(items);
        if (null != key && null == find(items, key)) {
            choices.add(key);
        }
        return choices;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReportKey && label.equals(((ReportKey) other).label);
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }

    @Override
    public String toString() {
        return label.toString();
    }
}
