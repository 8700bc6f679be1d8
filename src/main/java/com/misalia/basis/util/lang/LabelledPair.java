package com.misalia.basis.util.lang;

/**
 * A label and the component it names, as a form lays them out in one row.
 *
 * @param <L> the label's type
 * @param <C> the component's type
 */
public final class LabelledPair<L, C> {

    public final L label;

    public final C component;

    public LabelledPair(final L label, final C component) {
        this.label = label;
        this.component = component;
    }
}
