/*
 * Visitor hook that stores in found the LoopSpec whose level equals targetIndex and answers
 * TERMINATE for it, CONTINUE for every other loop; found stays null until a match.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.lang.VisitDecision;

final class BlockIndexFinder extends AbstractTypeVisitor {

    final Axis root;
    final int targetIndex;
    LoopSpec found;

    BlockIndexFinder(Axis root, int targetIndex) {
        this.root = root;
        this.targetIndex = targetIndex;
    }

    @Override
    VisitDecision visitLoop(LoopSpec loop) {

        if (loop.getLevel() == this.targetIndex) {
            found = loop;
            return VisitDecision.TERMINATE;
        }

        return VisitDecision.CONTINUE;
    }

}
