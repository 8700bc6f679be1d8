/*
 * Gathers every column-row item of a visit into a list, appending each one as the visitor leaves
 * it, so the list follows leave order.
 */
package com.misalia.app.common.document;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects items in a list.
 */
final class ItemCollector extends AbstractTypeVisitor {
    final List<EditableColumnRowSpec> collected = new ArrayList<>();
    final Axis axis;

    ItemCollector(final Axis axis) {
	this.axis = axis;
    }

    @Override
    void leaveColumnRow(EditableColumnRowSpec item) {
	this.collected.add(item);
    }
}
