package com.misalia.app.common.model;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.ui.ListBinding;

/**
 * The list model that a {@link ListSource} gives for its current key, with the selected item: a
 * {@link ListBinding} under the name that the script and form models use.
 */
public class DefaultListSource<T> extends ListBinding<T> implements com.misalia.gui.support.model.UiModel {

    public DefaultListSource(ListSource source) {
        super(source);
    }
}
