package com.misalia.app.common.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Keeps, for each factory, the binding or model that it made: made on the first request, then
 * handed out again. A model registers its holder, so that the model's changes reach what the
 * holder keeps.
 */
public class LazyHolder implements Binding {

    private final Map<Object, Object> made = new LinkedHashMap<>();

    public LazyHolder() {
    }

    /** What the factory (a {@link BindingFactory} or a {@link ModelFactory}) made for this holder. */
    public synchronized Object get(Object factory) {
        Object value = made.get(factory);
        if (null == value && !made.containsKey(factory)) {
            value = factory instanceof BindingFactory
                    ? ((BindingFactory) factory).create(this)
                    : ((ModelFactory) factory).create(this);
            made.put(factory, value);
        }
        return value;
    }

    public Object resolve(Object factory) {
        return get(factory);
    }

    public Object getOrCreate(Object factory) {
        return get(factory);
    }

    public Object obtain(Object factory) {
        return get(factory);
    }

    public Object getModel(Object factory) {
        return get(factory);
    }

    @Override
    public void synchronize() {
        Object[] values;
        synchronized (this) {
            values = made.values().toArray();
        }
        for (Object value : values) {
            if (value instanceof BindingNode) ((BindingNode) value).synchronize();
        }
    }
}
