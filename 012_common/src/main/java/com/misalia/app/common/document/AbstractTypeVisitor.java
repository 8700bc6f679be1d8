package com.misalia.app.common.document;

import com.misalia.basis.util.lang.VisitDecision;

/**
 * Base with no-op hooks where every visit returns CONTINUE, so subclasses override only the
 * element types they need.
 */
abstract class AbstractTypeVisitor {

    VisitDecision visitAxis(Axis axis) {
        return VisitDecision.CONTINUE;
    }

    void leaveAxis(Axis axis) {
    }

    VisitDecision visitLoopSpec(LoopSpec spec) {
        return VisitDecision.CONTINUE;
    }

    void leaveLoopSpec(LoopSpec spec) {
    }

    VisitDecision visitColumnRowSpec(EditableColumnRowSpec rowSpec) {
        return VisitDecision.CONTINUE;
    }

    void leaveColumnRowSpec(EditableColumnRowSpec rowSpec) {
    }

}
