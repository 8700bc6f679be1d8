package com.misalia.app.common.model;

import com.misalia.app.common.list.TableSource;
import com.misalia.app.common.ui.SourceBinding;

/**
 * The table that a model holds for a source: its rows follow the source's key and are made again
 * when the key changes (a {@link SourceBinding} of the account list).
 *
 * @param <T> the type of the row objects.
 */
public class SourcedModelHolder<T> extends SourceBinding<T> {

    public SourcedModelHolder(TableSource<T> source) {
        super(source);
    }
}
