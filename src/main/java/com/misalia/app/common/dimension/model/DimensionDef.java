package com.misalia.app.common.dimension.model;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dimension of a form's catalog: its label and its members by their labels, in order.
 */
public final class DimensionDef implements Labeled {

	private final Label label;

	private final Map<Label, DimensionMember> members;

	public DimensionDef(Label label, Map<Label, DimensionMember> members) {
		this.label = label;
		this.members = Collections.unmodifiableMap(new LinkedHashMap<>(members));
	}

	@Override
	public Label label() {
		return label;
	}

	/** The members by their labels, in order. */
	public Map<Label, DimensionMember> getMembers() {
		return members;
	}

	/** The member under the label; null where the dimension has none. */
	public DimensionMember valueFor(Label member) {
		return member == null ? null : members.get(member);
	}
}
