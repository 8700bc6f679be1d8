package com.misalia.app.common.mlgadgets;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.misalia.app.common.list.MapTreeModel;
import com.misalia.basis.model.dimension.Member;

/**
 * What a {@link MemberSelectDialog} offers: the members as one level of a tree, in their order,
 * the member selected at first (or null), and the settings whose locale the names are shown in
 * (the locale context under any of its names).
 */
public class MemberSelectModel {

    private final MapTreeModel<Member> tree;
    private final Member selected;
    private final Object settings;

    public MemberSelectModel(final List<Member> members, final Member selected, final Object settings) {
        final Map<Member, Member> parents = new LinkedHashMap<>();
        for (final Member member : members) {
            parents.put(member, null);
        }
        this.tree = new MapTreeModel<>(parents);
        this.selected = selected;
        this.settings = settings;
    }

    public MapTreeModel<Member> getTree() {
        return tree;
    }

    public Member getSelected() {
        return selected;
    }

    public Object getSettings() {
        return settings;
    }
}
