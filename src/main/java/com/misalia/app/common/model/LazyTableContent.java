package com.misalia.app.common.model;

import com.misalia.app.common.list.TableSource;
import com.misalia.app.common.ui.SourceBinding;

/**
 * The rows of a table whose content a factory makes for its key: the content (and so the rows) is
 * made again whenever the key changes.
 *
 * @param <T> the type of the row objects.
 */
public class LazyTableContent<T> extends SourceBinding<T> {

    public LazyTableContent(final TableContentFactory factory) {
        super(new TableSource<T>() {
            @Override
            public Object currentKey() {
                return factory.getKey();
            }

            @SuppressWarnings("unchecked")
            @Override
            public RowTableModel<T> currentTable() {
                return factory.createTableContent().currentTable();
            }
        });
    }
}
