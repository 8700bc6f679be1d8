package com.misalia.app.common.selection;

import java.util.LinkedHashMap;
import java.util.Map;

import com.misalia.app.common.data.selection.ChangeSet;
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
}
