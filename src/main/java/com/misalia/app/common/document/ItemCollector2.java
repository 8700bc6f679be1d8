/*
 * Gathers each ColumnRow handed to process into a list, in arrival order.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.callback.ArrayCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects every ColumnRow passed to process into items, in call order.
 */
class ItemCollector2 implements ArrayCallback<ColumnRow> {
    final DocumentNode owner;
    /**
     * Starts empty; add keeps duplicates and nulls as passed, since ArrayList accepts both.
     */
    final List<ColumnRow> items;

    ItemCollector2(DocumentNode owner) {
        this.owner = owner;
        this.items = new ArrayList<>();
    }

    public void add(ColumnRow item) {
        items.add(item);
    }

    @Override
    public void process(ColumnRow entry) {
        add(entry);
    }
}
