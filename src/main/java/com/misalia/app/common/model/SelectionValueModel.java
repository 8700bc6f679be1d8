package com.misalia.app.common.model;

import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.ui.SelectionModel;

/**
 * The rows of a table with the selected one (the process administration's processes): the
 * columns that show each row are its format.
 */
public interface SelectionValueModel<T> extends SelectionModel<T> {

    /** The columns of the rows, by name. */
    TableColumnSpec<T> getFormat();
}
