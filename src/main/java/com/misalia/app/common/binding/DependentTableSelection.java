package com.misalia.app.common.binding;

import com.misalia.app.common.model.TableSelectionModel;
import com.misalia.app.common.ui.SourceBinding;

/**
 * A table whose rows follow the data of its factory, with the row that the user selects
 * (a {@link SourceBinding} of the editor models).
 */
public class DependentTableSelection<T> extends SourceBinding<T> implements TableSelectionModel<T> {

    public DependentTableSelection(TableSelectionFactory<T> factory) {
        super(factory);
    }
}
