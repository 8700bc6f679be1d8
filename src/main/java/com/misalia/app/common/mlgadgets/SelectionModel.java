package com.misalia.app.common.mlgadgets;

import com.misalia.basis.model.dimension.Member;

import java.util.List;

/**
 * What a {@link SelectionDialog} offers the user to pick from: the items, the one selected at
 * first (or null), and the context whose locale their names are shown in (see
 * {@link MemberSelectModel}).
 */
public class SelectionModel extends MemberSelectModel {

    public SelectionModel(final List<Member> items, final Member selected, final Object context) {
        super(items, selected, context);
    }
}
