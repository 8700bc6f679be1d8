package com.misalia.app.common.dimension.model;

import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A point of view: one member per dimension, in the order they were added. A tuple is never changed;
 * {@link #with} gives a new one.
 */
public final class MemberTuple implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Member> members;

	public MemberTuple(List<Member> members) {
		this.members = Collections.unmodifiableList(new ArrayList<>(members));
	}

	/** This tuple and the member; it replaces the member of the same dimension. */
	public MemberTuple with(Member member) {
		List<Member> list = new ArrayList<>(members.size() + 1);
		for (Member m : members) {
			if (m.getDimension() == null || member.getDimension() == null
					|| !m.getDimension().label().equals(member.getDimension().label())) {
				list.add(m);
			}
		}
		list.add(member);
		return new MemberTuple(list);
	}

	public List<Member> getMembers() {
		return members;
	}

	/** The members' labels keyed by their dimensions' labels, as a member rule takes a point of view. */
	public LabelList toLabelList() {
		Map<Label, Label> map = new LinkedHashMap<>();
		for (Member m : members) {
			map.put(m.getDimension().label(), m.label());
		}
		return SortedTuple.fromMap(map);
	}
}
