package com.misalia.app.common.ui;

import com.misalia.app.common.binding.ListSource;

/**
 * Makes a list's model for the current key (see {@link ListSource}); the key may also be given as
 * getSelectedScenario or getApplicationInfo.
 */
public interface ListModelProvider<T> extends ListSource<T> {

    @Override
    default Object getSource() {
        return getSelectedScenario();
    }

    default Object getSelectedScenario() {
        return getApplicationInfo();
    }

    default Object getApplicationInfo() {
        return getSelectedValue();
    }
}
