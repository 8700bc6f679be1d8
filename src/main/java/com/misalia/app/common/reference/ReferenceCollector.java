package com.misalia.app.common.reference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Follows references from key to key (each key refers to at most one other key, its parent) and
 * collects, for each key, the keys above it up to a key that refers to none. A key whose chain of
 * references reaches a key that is not given, or comes back to itself, is an issue: it has no path
 * to a root.
 *
 * @param <K> the key type
 */
public final class ReferenceCollector<K> {

	private final Map<K, List<K>> paths = new LinkedHashMap<>();

	private final List<K> issues = new ArrayList<>();

	/**
	 * @param references each key with the key it refers to, or null for a root, in order
	 */
	public ReferenceCollector(Map<K, K> references) {
		for (K key : references.keySet()) {
			Set<K> path = new LinkedHashSet<>();
			K current = references.get(key);
			boolean broken = false;
			while (current != null) {
				if (!references.containsKey(current) || current.equals(key) || !path.add(current)) {
					broken = true;
					break;
				}
				current = references.get(current);
			}
			if (broken) {
				issues.add(key);
			} else {
				paths.put(key, new ArrayList<>(path));
			}
		}
	}

	/**
	 * @return the keys that reach a root, in the order given
	 */
	public List<K> getKeys() {
		return new ArrayList<>(paths.keySet());
	}

	/**
	 * @return the keys above the key, nearest first; empty for a root or an unknown key
	 */
	public List<K> getChildren(K key) {
		List<K> path = paths.get(key);
		return path == null ? Collections.<K>emptyList() : Collections.unmodifiableList(path);
	}

	/**
	 * @return the keys without a path to a root, in the order given
	 */
	public List<K> getIssues() {
		return Collections.unmodifiableList(issues);
	}
}
