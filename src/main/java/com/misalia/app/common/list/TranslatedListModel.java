package com.misalia.app.common.list;

import com.misalia.basis.util.collections.Translator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Shows the elements of a source list model, each translated for display. The translations are
 * cached, and the cache is rebuilt (and the listeners told) whenever the source changes.
 */
public class TranslatedListModel<S, D> implements ListModel<D> {

	private final ListModel<S> source;

	private final Translator<S, D> translator;

	/** The translated elements, index for index with the source. */
	List<D> cache = new ArrayList<D>();

	final Listeners listeners = new Listeners();

	public TranslatedListModel(ListModel<S> source, Translator<S, D> translator) {
		this.source = source;
		this.translator = translator;
		resetCache();
		source.addListDataListener(new ListRefreshListener(this));
	}

	/** Translates the source's elements anew. */
	void resetCache() {
		final List<D> translated = new ArrayList<D>(source.getSize());
		for (int i = 0; i < source.getSize(); i++) {
			translated.add(translator.translate(source.getElementAt(i)));
		}
		cache = translated;
	}

	@Override
	public int getSize() {
		return cache.size();
	}

	@Override
	public D getElementAt(int index) {
		return cache.get(index);
	}

	@Override
	public void addListDataListener(ListDataListener l) {
		listeners.list.add(ListDataListener.class, l);
	}

	@Override
	public void removeListDataListener(ListDataListener l) {
		listeners.list.remove(ListDataListener.class, l);
	}

	/** The listeners of this model, told of the intervals that a refresh removed and added. */
	final class Listeners {

		final EventListenerList list = new EventListenerList();

		void fireIntervalRemoved(int index0, int index1) {
			final ListDataEvent event = new ListDataEvent(TranslatedListModel.this, ListDataEvent.INTERVAL_REMOVED, index0, index1);
			for (ListDataListener l : list.getListeners(ListDataListener.class)) {
				l.intervalRemoved(event);
			}
		}

		void fireIntervalAdded(int index0, int index1) {
			final ListDataEvent event = new ListDataEvent(TranslatedListModel.this, ListDataEvent.INTERVAL_ADDED, index0, index1);
			for (ListDataListener l : list.getListeners(ListDataListener.class)) {
				l.intervalAdded(event);
			}
		}
	}
}
