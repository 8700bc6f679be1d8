/*
 * Answers ancestor and child questions from two maps keyed by member position instead of asking
 * the members themselves. A member with no map entry counts as having no ancestors and no
 * children.
 */
package com.misalia.app.common.dimension.struct;

import java.util.Collections;
import java.util.List;

import com.misalia.app.common.dimension.model.GroupBuilder;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.util.collections.IntKeyedHashMap;

record ExtrinsicRelationship(IntKeyedHashMap<List<Member>> childRelationship,
                             IntKeyedHashMap<GroupBuilder> ancestralRelationship) implements AncestorQuery {

    @Override
    public int getMyAncestorCount(Member member) {
        // A member with no entry has no group, so its ancestor count is 0.
        GroupBuilder group = ancestralRelationship.get(member.position());
        if (group == null) {
            return 0;
        }
        return group.ancestorCount();
    }

    @Override
    public boolean isMyAncestor(Member member, Member other) {
        GroupBuilder group = ancestralRelationship.get(member.position());
        if (group == null) {
            return false;
        }
        // Ancestors are stored as positions, so other is matched by its position, not by identity.
        return group.ancestors().contains(other.position());
    }

    @Override
    public List<Member> getMyChildren(Member m) {
        List<Member> children = childRelationship.get(m.position());
        // Returns an empty list rather than null when the member has no children entry.
        return children != null? children : Collections.emptyList();
    }
}
