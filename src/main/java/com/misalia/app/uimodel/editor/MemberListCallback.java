package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.SelectionListener;

/**
 * Applies the member chosen in the member list to the dimension of the member table's selected row.
 */
final class MemberListCallback implements SelectionListener<Object> {

    /** The factory of the member list. */
    final MemberListFactory factory;

    MemberListCallback(MemberListFactory factory) {
        this.factory = factory;
    }

    @Override
    public void selected(int index, Object item) {
        this.factory.table.selectMember(
            item instanceof com.misalia.basis.model.dimension.Member ? (com.misalia.basis.model.dimension.Member) item : null);
    }
}
