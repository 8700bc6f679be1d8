package com.misalia.app.common.model;

import com.misalia.app.common.list.SelectableValue;

/**
 * A flag that a check box or toggle button shows and sets, while it may be changed (a
 * {@link SelectableValue} of the editors); every {@link ToggleModel} is one.
 */
public interface Toggle extends SelectableValue {
}
