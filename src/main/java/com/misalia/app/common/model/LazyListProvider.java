package com.misalia.app.common.model;

import com.misalia.app.common.ui.SourceBinding;

/**
 * The table that a page's list factory makes over its source: built from the source when the view
 * first reads it, and anew when the source's key changes.
 */
public class LazyListProvider<T> extends SourceBinding<T> implements SelectionTable<T>,
        com.misalia.framework.ui.list.ListProvider {

    public LazyListProvider(final com.misalia.app.common.list.TableSource<T> source) {
        super(source);
    }
}
