/*
 * Builds a sorted snapshot of a ChangeEvent's line items once, at construction, keeping only those
 * the subclass's accept admits, and exposes that list and the set of labels it covers.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class LineItemView {

    private final List<LineItem> items;

    /**
     * accept runs during this constructor, before subclass fields are initialized, so it must not
     * depend on state set in a subclass constructor.
     */
    public LineItemView(ChangeEvent event) {
        items = loadItems(event);
    }

    private List<LineItem> loadItems(ChangeEvent event) {
        // Stream.toList yields an unmodifiable list, so callers of getItems cannot change it.
        return event.getLineItems().findAll().stream()
                .filter(this::accept)
                .sorted(Label.COMPARATOR).toList();
    }

    public List<LineItem> getItems() {
        return items;
    }

    public Set<Label> getLabels() {
        // Items that share a label collapse into one entry in the set.
        return items.stream().map(Labeled::label).collect(Collectors.toSet());
    }

    // Decides whether a line item belongs to this view.
    public abstract boolean accept(LineItem li);

}
