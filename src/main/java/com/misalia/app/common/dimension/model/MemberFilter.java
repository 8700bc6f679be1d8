package com.misalia.app.common.dimension.model;

/**
 * Decides which members a walk over a dimension visits, and is told when the walk enters and
 * leaves each member it allowed.
 */
public interface MemberFilter {

	/** Whether the member, at the given position in the walk, is visited. */
	boolean isAllowed(Member member, int seq);

	void setSelected(Member member, boolean selected);
}
