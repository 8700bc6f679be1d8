package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;
import com.misalia.basis.model.types.DataKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dimensions that a document is laid out over, in their order, each with the members it is
 * shown for.
 */
public final class DimensionTree implements Serializable, DimensionSelection {

	private static final long serialVersionUID = 1L;

	private final LinkedHashMap<Label, List<Label>> members;

	public DimensionTree(Map<Label, List<Label>> members) {
		this.members = new LinkedHashMap<Label, List<Label>>();
		for (final Map.Entry<Label, List<Label>> entry : members.entrySet()) {
			this.members.put(entry.getKey(), Collections.unmodifiableList(new ArrayList<Label>(entry.getValue())));
		}
	}

	/**
	 * @return the dimensions in their order
	 */
	public List<Label> getDimensions() {
		return Collections.unmodifiableList(new ArrayList<Label>(members.keySet()));
	}

	/**
	 * @return the members of the dimension; empty when the tree does not hold it
	 */
	public List<Label> getMembers(Label dimension) {
		final List<Label> result = members.get(dimension);
		return (result == null) ? Collections.<Label>emptyList() : result;
	}

	@Override
	public int size() {
		return members.size();
	}

	@Override
	public DataKey getDimensionKey(int index) {
		return getDimensions().get(index);
	}

	/**
	 * @return the first member of the dimension at the index; null when it has none
	 */
	@Override
	public DataKey getMemberKey(int index) {
		return getKeyFor(getDimensions().get(index));
	}

	/**
	 * @return the first member of the dimension; null when the tree holds none of it
	 */
	@Override
	public DataKey getKeyFor(Label dimension) {
		final List<Label> chosen = getMembers(dimension);
		return chosen.isEmpty() ? null : chosen.get(0);
	}

	/**
	 * A tree with this tree's dimensions first, then those of the other one that this one does not
	 * hold: where both hold a dimension, this tree's members are kept.
	 */
	public DimensionTree merge(DimensionTree other) {
		final LinkedHashMap<Label, List<Label>> result = new LinkedHashMap<Label, List<Label>>(members);
		for (final Map.Entry<Label, List<Label>> entry : other.members.entrySet()) {
			if (!result.containsKey(entry.getKey())) {
				result.put(entry.getKey(), entry.getValue());
			}
		}
		return new DimensionTree(result);
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof DimensionTree) && new ArrayList<Object>(members.entrySet())
				.equals(new ArrayList<Object>(((DimensionTree) obj).members.entrySet()));
	}

	@Override
	public int hashCode() {
		return members.hashCode();
	}

	@Override
	public String toString() {
		return members.toString();
	}
}
