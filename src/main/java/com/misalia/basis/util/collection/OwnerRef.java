/*
 * Keeps an owner's elements in an array list and creates new ones through whichever factory it was
 * given, preferring the element factory. A factory that is also an ElementHandler hears of
 * inserts, replacements, removals and moves. Swing ListDataListeners get events only from addNew,
 * remove, move, clear and fireContentsChanged. current follows the element addNew last made and is
 * cleared when that element is removed or the list cleared.
 */
package com.misalia.basis.util.collection;

import com.misalia.basis.util.common.DataList;
import com.misalia.basis.util.pool.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A {@link Pool} over an array list; its factory creates the elements for their owner. Listeners
 * hear of elements added with addNew, removed, moved, and of clear.
 */
public class OwnerRef<T> extends ArrayList<T> implements Pool<T>, DataList<T>, ObservableList<T> {

    private static final long serialVersionUID = 1L;

    private final ElementFactory<T> factory;
    private final ObjectFactory<T> objectFactory;
    /**
     * Transient and created on the first addListDataListener, so a deserialized list starts with
     * no listeners and fire returns at once.
     */
    private transient List<ListDataListener> listeners;
    private transient T current;

    /** A list without a factory, filled with add; addNew is not available. */
    public OwnerRef() {
        this(null, null);
    }

    public OwnerRef(ElementFactory<T> factory) {
        this(factory, null);
    }

    public OwnerRef(com.misalia.basis.util.lang.Factory<? extends T> factory) {
        // Serializable, so that a pool travels with the data that holds it (a table's rules).
        this((ElementFactory<T> & java.io.Serializable) factory::create, null);
    }

    public OwnerRef(ObjectFactory<T> objectFactory) {
        this(null, objectFactory);
    }

    public OwnerRef(ElementFactory<T> factory, ObjectFactory<T> objectFactory) {
        this.factory = factory;
        this.objectFactory = objectFactory;
    }

    @Override
    public T addNew() {
        final T element = create();
        super.add(element);
        current = element;
        // The handler hears of the insert before listeners get INTERVAL_ADDED for the one new
        // index, size() - 1.
        inserted(size() - 1);
        fire(ListDataEvent.INTERVAL_ADDED, size() - 1, size() - 1);
        return element;
    }

    @Override
    public boolean add(T element) {
        // Unlike addNew, plain adds tell only the handler: current stays as it was and no list
        // data event is sent.
        super.add(element);
        inserted(size() - 1);
        return true;
    }

    @Override
    public void add(int index, T element) {
        super.add(index, element);
        inserted(index);
    }

    @Override
    public T set(int index, T element) {
        final T prior = super.set(index, element);
        final ElementHandler<T> handler = handler();
        if (handler != null) {
            // prior is passed so the handler can deal with the element that left; listeners get no
            // event.
            handler.elementReplaced(this, index, prior);
        }
        return prior;
    }

    /** The factory, when it is also an {@link ElementHandler}; null otherwise. */
    @SuppressWarnings("unchecked")
    private ElementHandler<T> handler() {
        // factory is checked first, so when both factories are handlers only factory is told.
        if (factory instanceof ElementHandler) {
            return (ElementHandler<T>) factory;
        }
        return objectFactory instanceof ElementHandler ? (ElementHandler<T>) objectFactory : null;
    }

    private void inserted(int index) {
        final ElementHandler<T> handler = handler();
        if (handler != null) {
            handler.elementInserted(this, index);
        }
    }

    @Override
    public T add() {
        return addNew();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T create() {
        if (factory == null && objectFactory != null) {
            return objectFactory.create();
        }
        return (T) factory.create();
    }

    @Override
    public T createNew() {
        return create();
    }

    @Override
    public T current() {
        return current;
    }

    @Override
    public T remove(int index) {
        final ElementHandler<T> handler = handler();
        // The handler is told before the removal, while the element still sits at index.
        if (handler != null) {
            handler.elementRemoving(this, index);
        }
        final T removed = super.remove(index);
        // Identity, not equals, decides whether the removed element was the current one.
        if (removed == current) {
            current = null;
        }
        fire(ListDataEvent.INTERVAL_REMOVED, index, index);
        return removed;
    }

    @Override
    public boolean remove(Object element) {
        // Goes through remove(int) so the handler and listeners are told; indexOf finds the first
        // equal element.
        final int index = indexOf(element);
        if (index >= 0) {
            remove(index);
        }
        return index >= 0;
    }

    @Override
    public void move(int from, int to) {
        // The super calls bypass the overridden remove and add, so the handler hears only
        // elementMoved; moving 1 to 3 among five elements fires CONTENTS_CHANGED over 1..3.
        super.add(to, super.remove(from));
        final ElementHandler<T> handler = handler();
        if (handler != null) {
            handler.elementMoved(this, from, to);
        }
        fire(ListDataEvent.CONTENTS_CHANGED, Math.min(from, to), Math.max(from, to));
    }

    @Override
    public void clear() {
        final int size = size();
        // Runs from the last index down, all before super.clear, checking handler() again each
        // step; size 4 tells indices 3, 2, 1, 0, then fires INTERVAL_REMOVED over 0..3.
        for (int index = size - 1; index >= 0 && handler() != null; --index) {
            handler().elementRemoving(this, index);
        }
        super.clear();
        current = null;
        if (size > 0) {
            fire(ListDataEvent.INTERVAL_REMOVED, 0, size - 1);
        }
    }

    @Override
    public void addListDataListener(ListDataListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void removeListDataListener(ListDataListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** Tells the listeners that the elements from index0 to index1 changed in place. */
    public void fireContentsChanged(int index0, int index1) {
        fire(ListDataEvent.CONTENTS_CHANGED, index0, index1);
    }

    private void fire(int type, int from, int to) {
        if (listeners == null) {
            return;
        }
        final ListDataEvent event = new ListDataEvent(this, type, from, to);
        // Iterates a copy so a listener may add or remove listeners while the event is delivered.
        for (ListDataListener listener : new ArrayList<>(listeners)) {
            switch (type) {
            case ListDataEvent.INTERVAL_ADDED:
                listener.intervalAdded(event);
                break;
            case ListDataEvent.INTERVAL_REMOVED:
                listener.intervalRemoved(event);
                break;
            // Every other type, CONTENTS_CHANGED included, goes to contentsChanged.
            default:
                listener.contentsChanged(event);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality, unlike ArrayList's element comparison: two lists with the same
        // elements differ, and the hash stays stable while elements change.
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
