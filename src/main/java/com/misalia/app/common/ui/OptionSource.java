package com.misalia.app.common.ui;

import com.misalia.app.common.list.ListSource;

/**
 * A list of options made afresh by its source whenever the source's key changes (the
 * {@link ListBinding} of the document-spec editor's case list).
 */
public class OptionSource<T> extends ListBinding<T> {

    public OptionSource(ListSource source) {
        super(source);
    }
}
