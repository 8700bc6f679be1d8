package com.misalia.app.common.ui;

import com.misalia.app.common.list.ListSource;

/**
 * A choice among the options that its source makes afresh whenever the source's key changes (the
 * {@link ListBinding} of the document-spec editor's parameter table).
 */
public class ProvidedSelection<T> extends ListBinding<T> implements com.misalia.app.common.model.SelectionSource<T> {

    public ProvidedSelection(ListSource source) {
        super(source);
    }
}
