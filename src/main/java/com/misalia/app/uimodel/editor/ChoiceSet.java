/*
 * Immutable choice over a fixed set of options: contains tests membership in a HashSet built from
 * the array, so duplicate values collapse. The selected value is taken from the array by index,
 * and an empty array gives a null selection.
 */
package com.misalia.app.uimodel.editor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ChoiceSet<S> implements Choice<S> {

    private final S selected;
    private final Set<S> options;

    public ChoiceSet(S[] values, int selected) {
        this.options = new HashSet<>(Arrays.asList(values));
        // An index outside the array throws ArrayIndexOutOfBoundsException unless the array is
        // empty; for example, values {a, b} with index 1 selects b.
        this.selected = 0 == values.length ? null : values[selected];
    }

    public ChoiceSet(S[] choices) {
        this(choices, 0);
    }

    @Override
    public boolean contains(S value) {
        return this.options.contains(value);
    }

    @Override
    public S getSelected() {
        return selected;
    }
}
