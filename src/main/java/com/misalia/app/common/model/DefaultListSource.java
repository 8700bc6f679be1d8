package com.misalia.app.common.model;

import com.misalia.app.common.list.ListBackedModel;
import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.ui.ListBinding;

import java.util.Collections;

import javax.swing.ListModel;

/**
 * The list model that a {@link ListSource} gives for its current key, with the selected item: a
 * {@link ListBinding} of the script and form models. The source is first
 * read when the list is, not while the model that holds it is being made (its field initializers
 * make it before its constructor has run).
 */
public class DefaultListSource<T> extends ListBinding<T> implements com.misalia.gui.support.model.UiModel {

    public DefaultListSource(ListSource source) {
        this(new DeferredSource(source));
    }

    private DefaultListSource(DeferredSource source) {
        super(source);
        source.started = true;
    }

    /** The source, which gives no items under a key of its own until the list model is made. */
    private static final class DeferredSource implements ListSource {

        private final ListSource source;
        private final Object notStarted = new Object();
        boolean started;

        DeferredSource(ListSource source) {
            this.source = source;
        }

        @Override
        public Object getValue() {
            return started ? source.getValue() : notStarted;
        }

        @Override
        public ListModel getModel() {
            return started ? source.getModel() : new ListBackedModel<Object>(Collections.emptyList());
        }
    }
}
