/*
 * Turns each id that checkMember found reached more than once into error 007. For that member it
 * runs a fresh VisitTracker through visitAllMatching and takes the first id that walk saw repeated
 * as the other member. It then adds a message naming the dimension, that member and the original
 * one to the shared error list.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.util.intset.IntVisitor;

import java.util.List;

class ConflictReporter implements IntVisitor {
    final HierarchyValidator owner;
    final Dimension2 dimension;
    final List errorList;

    ConflictReporter(
            HierarchyValidator owner,
            Dimension2 dimension,
            List errorList
    ) {
        this.owner = owner;
        this.dimension = dimension;
        this.errorList = errorList;
    }

    @Override
    public void visit(int memberId) {
        final VisitTracker parentCounter = new VisitTracker(owner);
        final DimensionMember originMember = dimension.getMember(memberId);
        originMember.visitAllMatching(parentCounter);
        int anotherId = parentCounter.repeated.toArray()[0];
        final DimensionMember anotherMember =
                dimension.getMember(anotherId);

        errorList.add(
                ErrorCodes.logger.create(
                        "007",
                        new Object[] {
                                dimension,
                                anotherMember, originMember
                        }
                )
        );
    }
}
