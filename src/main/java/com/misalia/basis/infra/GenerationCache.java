package com.misalia.basis.infra;

import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the values that a {@link GenerationSource} built for the latest generations of its data,
 * at most capacity of them, and builds the value of a new generation when the data moves on.
 */
public final class GenerationCache<T> {

	private final SessionLifecycle sessions;
	private final GenerationSource<T> source;
	private final int capacity;

	/** Built values by generation, oldest first. */
	private final LinkedHashMap<Integer, T> values = new LinkedHashMap<>();

	private T latest;

	public GenerationCache(SessionLifecycle sessions, GenerationSource<T> source, int capacity) {
		this.sessions = sessions;
		this.source = source;
		this.capacity = Math.max(1, capacity);
	}

	/**
	 * The value of the data's current generation, built when there is none for it yet. Building
	 * runs in the current session, or in a session of its own when none is bound.
	 */
	public synchronized T get() {
		if (sessions.findSession().isPresent()) {
			return getInSession();
		}
		DbSession session = sessions.openSession();
		try {
			return getInSession();
		} finally {
			sessions.closeSession();
		}
	}

	private T getInSession() {
		int generation = source.generationCount();
		T value = values.get(generation);
		if (value != null) {
			return value;
		}
		T previous = latest != null && source.allowsReuse() ? latest : null;
		// A value that others may still read is not changed in place when the source can derive.
		boolean derive = previous != null && source.allowsDiff();
		value = source.build(generation, previous, derive);
		if (previous != null && !derive) {
			values.values().removeIf(v -> v == previous);
		}
		values.put(generation, value);
		latest = value;
		for (Iterator<Map.Entry<Integer, T>> it = values.entrySet().iterator(); values.size() > capacity; ) {
			it.next();
			it.remove();
		}
		return value;
	}
}
