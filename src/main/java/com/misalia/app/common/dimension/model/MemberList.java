package com.misalia.app.common.dimension.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members that a member-list expression gives for one dimension, in the order it lists them,
 * each as an item that keeps its position in the list.
 */
public final class MemberList {

	private final Dimension2 dimension;
	private final List<MemberListItem> items;

	/** Built on the first getCachedSet call. */
	private MemberSet cachedSet;

	public MemberList(Dimension2 dimension, List<MemberListItem> items) {
		this.dimension = dimension;
		this.items = Collections.unmodifiableList(new ArrayList<>(items));
	}

	public Dimension2 getDimension() {
		return dimension;
	}

	public List<MemberListItem> getItems() {
		return items;
	}

	/** The items as the member-list dialogs show them. */
	public List<MemberListEntry> getEntries() {
		return Collections.unmodifiableList(items);
	}

	/**
	 * The listed members as a set of the dimension; a member listed twice is in it once.
	 */
	public synchronized MemberSet getCachedSet() {
		if (cachedSet == null) {
			List<Member> members = new ArrayList<>(items.size());
			for (MemberListItem item : items) {
				members.add(item.getMember());
			}
			cachedSet = DimensionMemberSet.create(dimension, members);
		}
		return cachedSet;
	}
}
