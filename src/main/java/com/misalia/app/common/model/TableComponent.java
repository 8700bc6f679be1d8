package com.misalia.app.common.model;

import com.misalia.app.common.list.TableSource;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.framework.core.component.Component;

/**
 * The rows of a table that follow a source's key, as a component that a model factory makes (a
 * {@link SourceBinding}).
 *
 * @param <T> the type of the row objects.
 */
public class TableComponent<T> extends SourceBinding<T> implements Component {

    public TableComponent(TableSource<T> source) {
        super(source);
    }
}
