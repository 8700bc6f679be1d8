/*
 * Lets every submission through: accept returns true whatever its arguments, and the label, which
 * the submit action reads as the comment, is always "comment".
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.basis.ui.Displayable;
import com.misalia.basis.kit.data.ValueRef;

class AcceptAllCommentFilter implements CommentFilter {

	final ContributorAgent owner;

	AcceptAllCommentFilter(ContributorAgent owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(Displayable target, boolean ignore, ValueRef value, Displayable displayable2) {
		return true;
	}

	@Override
	public String label() {
		return "comment";
	}
}
