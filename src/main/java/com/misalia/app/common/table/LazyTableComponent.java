package com.misalia.app.common.table;

import com.misalia.app.common.list.TableSource;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.framework.ui.view.ViewComponent;

/**
 * The rows of a table that follow a source's key, made again when the key changes: a
 * {@link SourceBinding}.
 *
 * @param <T> the type of the row objects.
 */
public class LazyTableComponent<T> extends SourceBinding<T> implements ViewComponent {

    public LazyTableComponent(TableSource<T> source) {
        super(source);
    }

    /** With fireStructure, a new table's columns are announced too. */
    public LazyTableComponent(boolean fireStructure, TableSource<T> source) {
        super(fireStructure, source);
    }
}
