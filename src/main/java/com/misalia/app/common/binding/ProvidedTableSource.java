package com.misalia.app.common.binding;

import com.misalia.app.common.list.TableSource;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.framework.binding.model.BindingModel;

/**
 * The rows of a table that follow a source's key, made again when the key changes: a
 * {@link SourceBinding} (the {@link BindingModel} that a source
 * factory makes).
 *
 * @param <T> the type of the row objects.
 */
public class ProvidedTableSource<T> extends SourceBinding<T> implements BindingModel {

    public ProvidedTableSource(TableSource<T> source) {
        super(source);
    }

    /** With fireStructure, a new table's columns are announced too. */
    public ProvidedTableSource(boolean fireStructure, TableSource<T> source) {
        super(fireStructure, source);
    }
}
