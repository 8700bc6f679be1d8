package com.misalia.app.common.data.selection;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.misalia.basis.model.ref.MemberKey;

/**
 * The members chosen in the member editor: for each dimension, by its key, the key of the member
 * chosen in it. It does not change; {@code ChangeSets.with} makes a changed copy.
 */
public final class ChangeSet implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<MemberKey, MemberKey> choices;

	public ChangeSet(Map<? extends MemberKey, ? extends MemberKey> choices) {
		this.choices = Collections.unmodifiableMap(new LinkedHashMap<>(choices));
	}

	/** The key of the member chosen in the dimension, or null for none. */
	public MemberKey get(MemberKey dimension) {
		return choices.get(dimension);
	}

	/** The keys of the dimensions that have a member chosen, in the order they were chosen. */
	public Set<MemberKey> getKeys() {
		return choices.keySet();
	}

	/** Change sets with the same choices are equal, whatever their order. */
	@Override
	public boolean equals(Object other) {
		return other instanceof ChangeSet && ((ChangeSet) other).choices.equals(choices);
	}

	@Override
	public int hashCode() {
		return choices.hashCode();
	}
}
