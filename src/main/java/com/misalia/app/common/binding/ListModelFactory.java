package com.misalia.app.common.binding;

/**
 * Makes the list model of a list for the key it follows (the scenarios, units or positions to pick
 * from in the scenario and document form models): a {@link ListSource}. The
 * key may also be given as {@link #getSelectedScenario()}.
 */
public interface ListModelFactory<T> extends ListSource<T> {

    @Override
    default Object getSource() {
        return getSelectedScenario();
    }

    default Object getSelectedScenario() {
        return null;
    }
}
