package com.misalia.app.swing.common;

import com.misalia.app.common.control.Processor;
import com.misalia.app.uimodel.selection.SelectionBus;
import com.misalia.app.uimodel.selection.SelectionFilter;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.text.StringResolver;

/**
 * Turns an object that a navigator item lists (a dimension, a ledger, a script) into the node that
 * selects it on the bus, with the event of the page that shows it. A gate with a filter keeps the
 * current event while the filter accepts it (moving between dimensions keeps the tab) and takes
 * the filter's default otherwise.
 */
public final class SelectionGate<E> implements StringResolver<Object, Processor> {

    private final SelectionBus<E> bus;
    private final SelectionFilter<E> filter;

    public SelectionGate(SelectionBus<E> bus, E event) {
        this(bus, SelectionFilter.anyOf(event));
    }

    public SelectionGate(SelectionBus<E> bus, SelectionFilter<E> filter) {
        this.bus = bus;
        this.filter = filter;
    }

    E eventFor() {
        final E current = bus.getSelection();
        return filter.accepts(current) ? current : filter.getDefault();
    }

    @Override
    public Processor resolve(Object node) {
        return new Processor() {
            @Override
            public boolean isSelected() {
                return filter.accepts(bus.getSelection()) && Equality.equal(node, bus.getSelectedObject());
            }

            @Override
            public void perform() {
                bus.select(eventFor(), node);
            }

            @Override
            public String toString() {
                return String.valueOf(node);
            }
        };
    }
}
