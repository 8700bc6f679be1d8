/*
 * Element handler for the dimension's member model. It creates members with fresh ids and keeps
 * memberMap, the root list, parent links and the sorted cache in step with changes to the model.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.util.collection.ElementHandler;
import com.misalia.basis.util.collection.ElementHandlerAdapter;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collections.IntKeyedHashMap;

import java.util.Iterator;

class MemberList extends ElementHandlerAdapter<DimensionMember>
        implements ElementHandler<DimensionMember> {
    final Dimension2 owner;

    MemberList(Dimension2 owner) {
        super();
        this.owner = owner;
    }

    public DimensionMember create() {
        // Each new member takes the next id from the dimension, which may first assign the
        // ordinal, and is registered in memberMap under that id so that getMember can find it.
        final DimensionMember newMember =
                new DimensionMember(
                        owner.nextMemberId(),
                        false,
                        owner
                );

        owner.memberMap.put(
                newMember.getId(),
                newMember
        );
        return newMember;
    }

    public void elementRemoving(OwnerRef<DimensionMember> source, int index) {
        DimensionMember removedMember =
                source.get(index);
        // Before a member leaves the model, it is removed from the root list, repeating until
        // indexOf finds none, so duplicate entries go too.
        for (
                int removed = owner.getMembers().indexOf(removedMember);
                removed >= 0;
                removed = owner.getMembers().indexOf(removedMember)
        ) {
            owner.removeMember(removed);
        }

        // The same is done in every parent returned by parentIterator, so no children list keeps
        // pointing at the removed member.
        for (
                final Iterator iterator = removedMember.parentIterator();
                iterator.hasNext(); ) {
            final DimensionMember vacated = (DimensionMember) iterator.next();
            for (
                    int document = ((HierarchyNode) vacated).indexOfChild(removedMember);
                    document >= 0;
                    document = ((HierarchyNode) vacated).indexOfChild(removedMember)) {
                vacated.removeChild(document);
            }
        }
    }

    public void elementInserted(OwnerRef<DimensionMember> source, int index) {
        owner.invalidateSortedCache();
    }

    @Override
    public void elementReplaced(OwnerRef<DimensionMember> source, int index, DimensionMember prior) {
        owner.invalidateSortedCache();
        // A replacement may change which id a slot holds, so memberMap is rebuilt from scratch
        // over the whole model, keeping the old capacity.
        owner.memberMap = new IntKeyedHashMap(owner.memberMap.capacity());
        for (final DimensionMember member : owner.memberModel) {
            owner.memberMap.put(
                    member.getId(),
                    member
            );
        }
    }

    public void elementMoved(OwnerRef<DimensionMember> source, int index1, int index2) {
        owner.invalidateSortedCache();
    }

    public Object createObject() {
        return create();
    }
}
