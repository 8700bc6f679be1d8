package com.misalia.app.common.selection;

import java.util.LinkedHashMap;
import java.util.Map;

import com.misalia.app.common.data.selection.ChangeSet;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.ref.MemberKey;

/**
 * Changed copies of a member editor's change set.
 */
public final class ChangeSets {

	private ChangeSets() {
	}

	/**
	 * The change set with the member chosen in the dimension; a null member drops the dimension's
	 * choice. A null change set stands for one with no choices.
	 */
	public static ChangeSet with(ChangeSet set, MemberKey dimension, MemberKey member) {
		final Map<MemberKey, MemberKey> choices = new LinkedHashMap<>();
		if (set != null) {
			for (MemberKey key : set.getKeys()) {
				choices.put(key, set.get(key));
			}
		}
		if (member == null) {
			choices.remove(dimension);
		} else {
			choices.put(dimension, member);
		}
		return new ChangeSet(choices);
	}

	/**
	 * The change set of a member tuple (a dimension's member for each of its dimensions); a null
	 * tuple gives a change set with no choices.
	 */
	public static ChangeSet of(LabelList tuple) {
		final Map<MemberKey, MemberKey> choices = new LinkedHashMap<>();
		for (int i = 0; tuple != null && i < tuple.size(); i++) {
			choices.put(tuple.labelAt(i), tuple.labelFor(i));
		}
		return new ChangeSet(choices);
	}

	/** The member tuple of a change set; a null change set gives the empty tuple. */
	public static LabelList toTuple(ChangeSet set) {
		final Map<Label, Label> choices = new LinkedHashMap<>();
		if (set != null) {
			for (MemberKey key : set.getKeys()) {
				choices.put(key.label(), set.get(key).label());
			}
		}
		return SortedTuple.fromMap(choices);
	}
}
