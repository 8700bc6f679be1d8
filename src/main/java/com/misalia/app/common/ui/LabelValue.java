package com.misalia.app.common.ui;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.view.TextSource;

/**
 * The text that a label of the document view shows (a title, a column's label or type): a
 * {@link TextSource}.
 */
public abstract class LabelValue<T> extends TextSource<T> {

    protected LabelValue() {
        super();
    }

    protected LabelValue(UiModel owner) {
        super(owner);
    }
}
