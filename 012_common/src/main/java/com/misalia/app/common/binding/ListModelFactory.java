package com.misalia.app.common.binding;

/**
 * Makes the list model of a list for the key it follows (the scenarios, units or positions to pick
 * from): a {@link ListSource} under the name that the scenario and document form models use. The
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
