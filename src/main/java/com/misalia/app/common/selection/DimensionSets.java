package com.misalia.app.common.selection;

import com.misalia.app.common.dimension.set.DimensionSet;
import com.misalia.app.common.dimension.values.DimensionSelection;
import com.misalia.basis.label.Label;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Changed copies of a view's dimension set.
 */
public final class DimensionSets {

	private DimensionSets() {
	}

	/**
	 * The dimension set with the member chosen in the dimension; a null member drops the
	 * dimension's choice. A null set stands for one with no choices.
	 */
	public static DimensionSet with(DimensionSet set, Label dimension, Label member) {
		final Map<Label, Label> members = new LinkedHashMap<>();
		if (set != null) {
			for (Label key : set.getLabels()) {
				members.put(key, set.get(key));
			}
		}
		if (member == null) {
			members.remove(dimension);
		} else {
			members.put(dimension, member);
		}
		return new DimensionSelection(members);
	}
}
