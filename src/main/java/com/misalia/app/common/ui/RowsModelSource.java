package com.misalia.app.common.ui;

/**
 * The rows that a {@link RowsSource} gives, made again when its key changes, with the selected
 * one: a {@link ListBinding} of the process editor.
 *
 * @param <T> the type of the rows.
 */
public class RowsModelSource<T> extends ListBinding<T> implements Rows<T> {

    public RowsModelSource(RowsSource<T> source) {
        super(source);
    }
}
