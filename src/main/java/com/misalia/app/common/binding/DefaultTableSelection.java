package com.misalia.app.common.binding;

import java.util.List;

import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.ListDataSource;

/**
 * The rows of a list shown as a table of the given columns, with one selected row; the listener is
 * told each selection: a {@link ListDataSource}.
 *
 * @param <T> the type of the row objects.
 */
public class DefaultTableSelection<T> extends ListDataSource<T> implements TableSelection<T> {

    /** The listener may take any supertype of the rows (a {@link com.misalia.app.common.ui.SelectionHandler} takes objects). */
    @SuppressWarnings("unchecked")
    public DefaultTableSelection(UiModel model, List<T> rows, RowMode rowMode, TableColumnSpec<T> columns,
            SelectionListener<? super T> selectionListener) {
        super(model, rows, rowMode, columns, (SelectionListener<T>) selectionListener);
    }
}
