package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.model.SelectionListener;

/**
 * Makes the member chosen in the member list the selected one, with no tree path.
 */
final class ListSelectionCallback implements SelectionListener<Member> {

	final ListModelSource source;

	ListSelectionCallback(ListModelSource source) {
		this.source = source;
	}

	@Override
	public void selected(int index, Member member) {
		source.factory.owner.selectMember(member);
	}
}
