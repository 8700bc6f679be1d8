package com.misalia.app.common.dimension.model;

/**
 * A member as an expansion lists it: its depth below the peg, how many listed ancestors it has
 * (its apparent depth), how many levels of listed descendants it has (its apparent height) and its
 * position in the list.
 */
public final class MemberListItem implements MemberListEntry {

	private final int depth;
	private final int apparentDepth;
	private final Member member;
	private int apparentHeight;
	private int position;

	public MemberListItem(int depth, int apparentDepth, Member member) {
		this.depth = depth;
		this.apparentDepth = apparentDepth;
		this.member = member;
	}

	public int getDepth() {
		return depth;
	}

	public int getApparentDepth() {
		return apparentDepth;
	}

	public int getApparentHeight() {
		return apparentHeight;
	}

	public void setApparentHeight(int apparentHeight) {
		this.apparentHeight = apparentHeight;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public Member getMember() {
		return member;
	}

	/** The number of listed ancestors (apparent depth). */
	@Override
	public int getLevel() {
		return apparentDepth;
	}

	@Override
	public com.misalia.basis.label.Label label() {
		return member.label();
	}

	@Override
	public com.misalia.basis.label.LocalizedString getDescription() {
		return member.name();
	}

	@Override
	public String toString() {
		return member.label() + "(" + position + ", depth " + apparentDepth + ", height " + apparentHeight + ")";
	}
}
