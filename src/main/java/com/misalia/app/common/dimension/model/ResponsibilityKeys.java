package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * An ordered tuple of keys, each a dimension label with the member label it stands at (which may
 * be null). It is immutable: combine, refine and without return a new tuple.
 */
public final class ResponsibilityKeys implements Serializable, DimensionValue {

	private static final long serialVersionUID = 1L;

	public static final ResponsibilityKeys EMPTY = new ResponsibilityKeys(new Label[0], new Label[0]);

	private final Label[] dimensions;
	private final Label[] members;

	private ResponsibilityKeys(Label[] dimensions, Label[] members) {
		this.dimensions = dimensions;
		this.members = members;
	}

	/**
	 * The tuple of the dimensions with the members at the same index; both arrays have one length.
	 */
	public static ResponsibilityKeys of(Label[] dimensions, Label[] members) {
		if (dimensions.length != members.length) {
			throw new IllegalArgumentException(
					"dimensions and members differ in length: " + dimensions.length + " != " + members.length);
		}
		return new ResponsibilityKeys(dimensions.clone(), members.clone());
	}

	/** The keys of the tuple: each of its dimensions with its member, in the tuple's order. */
	public static ResponsibilityKeys of(LabelList tuple) {
		Label[] dims = new Label[tuple.size()];
		Label[] mems = new Label[dims.length];
		for (int i = 0; i < dims.length; i++) {
			dims[i] = tuple.labelAt(i);
			mems[i] = tuple.labelFor(i);
		}
		return new ResponsibilityKeys(dims, mems);
	}

	public int size() {
		return dimensions.length;
	}

	/** The dimension label of the key at the index. */
	public Label getLabel(int index) {
		return dimensions[index];
	}

	/** The member label of the key at the index. */
	public Label getValue(int index) {
		return members[index];
	}

	/** The member label of the key at the index. */
	public Label labelAt(int index) {
		return members[index];
	}

	/** The keys as a tuple of each dimension with its member. */
	public LabelList toTuple() {
		return com.misalia.app.common.memberset.SortedTuple.create(dimensions, members);
	}

	/** The member the dimension stands at, or null when the tuple has no key for it. */
	public Label find(Label dimension) {
		int index = indexOf(dimension);
		return index < 0 ? null : members[index];
	}

	public boolean contains(Label dimension) {
		return indexOf(dimension) >= 0;
	}

	/** The tuple without the key of the dimension. */
	public ResponsibilityKeys without(Label dimension) {
		int index = indexOf(dimension);
		if (index < 0) {
			return this;
		}
		List<Label> dims = new ArrayList<Label>(Arrays.asList(dimensions));
		List<Label> mems = new ArrayList<Label>(Arrays.asList(members));
		dims.remove(index);
		mems.remove(index);
		return new ResponsibilityKeys(dims.toArray(new Label[0]), mems.toArray(new Label[0]));
	}

	/**
	 * This tuple with the keys of other: a dimension both hold takes other's member, and the
	 * dimensions only other holds follow this tuple's, in other's order.
	 */
	public ResponsibilityKeys combine(ResponsibilityKeys other) {
		List<Label> dims = new ArrayList<Label>(Arrays.asList(dimensions));
		List<Label> mems = new ArrayList<Label>(Arrays.asList(members));
		for (int i = 0; i < other.dimensions.length; i++) {
			int index = dims.indexOf(other.dimensions[i]);
			if (index < 0) {
				dims.add(other.dimensions[i]);
				mems.add(other.members[i]);
			} else {
				mems.set(index, other.members[i]);
			}
		}
		return new ResponsibilityKeys(dims.toArray(new Label[0]), mems.toArray(new Label[0]));
	}

	/** This tuple with the keys of other; see combine. */
	public ResponsibilityKeys merge(ResponsibilityKeys other) {
		return combine(other);
	}

	/** This tuple narrowed by the keys of other; see combine. */
	public ResponsibilityKeys refine(ResponsibilityKeys other) {
		return combine(other);
	}

	/** The dimension labels, in the tuple's order. */
	public Set<Label> getLabels() {
		return new LinkedHashSet<Label>(Arrays.asList(dimensions));
	}

	/** The keys of the given dimensions only, in this tuple's order. */
	public ResponsibilityKeys project(Set<Label> labels) {
		List<Label> dims = new ArrayList<Label>();
		List<Label> mems = new ArrayList<Label>();
		for (int i = 0; i < dimensions.length; i++) {
			if (labels.contains(dimensions[i])) {
				dims.add(dimensions[i]);
				mems.add(members[i]);
			}
		}
		return new ResponsibilityKeys(dims.toArray(new Label[0]), mems.toArray(new Label[0]));
	}

	private int indexOf(Label dimension) {
		for (int i = 0; i < dimensions.length; i++) {
			if (dimensions[i].equals(dimension)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ResponsibilityKeys)) {
			return false;
		}
		ResponsibilityKeys other = (ResponsibilityKeys) obj;
		return Arrays.equals(dimensions, other.dimensions) && Arrays.equals(members, other.members);
	}

	@Override
	public int hashCode() {
		return 31 * Arrays.hashCode(dimensions) + Arrays.hashCode(members);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < dimensions.length; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(dimensions[i]).append('=').append(members[i]);
		}
		return sb.append('}').toString();
	}
}
