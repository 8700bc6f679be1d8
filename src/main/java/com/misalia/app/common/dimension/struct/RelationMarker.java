/*
 * Visits the entries of a position-keyed map of groups and adds one fixed member to the group of
 * each hidden non-balance member. DimensionStructure passes its total member and applies it to
 * both ancestor maps.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.app.common.dimension.model.GroupBuilder;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.util.collections.EntryVisitor;

class RelationMarker implements EntryVisitor<GroupBuilder> {
    final Member member;
    final DimensionStructure structure;

    RelationMarker(DimensionStructure structure, Member member) {
        this.structure = structure;
        this.member = member;
    }

    @Override
    public boolean visit(int target, GroupBuilder g) {
        return addMemberIfLinked(target, g);
    }

    public boolean addMemberIfLinked(int linkedIndex, GroupBuilder linkedMembers) {
        // The entry key is a member position, resolved through the structure's membersByIndex.
        Member perhapsLinkedMember = structure.membersByIndex[linkedIndex];

        if (perhapsLinkedMember.isHidden()) {
            if (!perhapsLinkedMember.isBalance()) {
                linkedMembers.add(member);
            }
        }
        // Returns false for every entry, as the other entry visitors in DimensionStructure do.
        return false;
    }
}
