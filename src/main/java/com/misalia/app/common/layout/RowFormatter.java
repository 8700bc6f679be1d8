package com.misalia.app.common.layout;

/**
 * Reads the rows of an imported file into a form's fields: the context the values are read in and
 * the layout of the fields in a row.
 */
public final class RowFormatter {

    private final Object context;

    private final FieldLayout layout;

    private RowFormatter(Object context, FieldLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    public static RowFormatter create(Object context, FieldLayout layout) {
        return new RowFormatter(context, layout);
    }

    public Object getContext() {
        return context;
    }

    public FieldLayout getLayout() {
        return layout;
    }
}
