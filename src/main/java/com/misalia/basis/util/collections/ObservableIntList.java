/*
 * List that additionally reports selection state, range containment and a modified flag, lets
 * Swing ListDataListener objects register for changes, and adds removal by index or range
 * alongside the List operations it redeclares.
 */
package com.misalia.basis.util.collections;

import java.util.Collection;
import java.util.List;

import javax.swing.event.ListDataListener;

@SuppressWarnings({"SpellCheckingInspection"})
public interface ObservableIntList<E> extends List<E> {

    boolean isSelectionEmpty();

    E getSelectedElement();

    boolean isSelectedIndex(int index);

    E getElementAt(int index);

    boolean containsRange(int start, int end);

    @Override
    void clear();

    boolean containsItem(Object o);

    @Override
    boolean remove(Object item);

    boolean removeIndex(int index);

    @Override
    E remove(int index);

    void removeRange(int start, int end);

    void addListDataListener(ListDataListener listener);

    void removeListDataListener(ListDataListener listener);

    @Override
    boolean add(E uiObject);

    @Override
    void add(int index, E uiObject);

    @Override
    boolean addAll(Collection<? extends E> c);

    @Override
    boolean addAll(int index, Collection<? extends E> c);

    boolean isModified();
}
