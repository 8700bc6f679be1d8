/*
 * Base visitor over spec types with paired hooks for axes, loop specs and editable column-row
 * specs; visits return CONTINUE and leaves do nothing until a subclass overrides them.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.lang.VisitDecision;

abstract class AbstractTypeVisitor {

    VisitDecision visitAxis(Axis axis) {
        return VisitDecision.CONTINUE;
    }

    void leaveAxis(Axis axis) {
    }

    VisitDecision visitLoop(LoopSpec spec) {
        return VisitDecision.CONTINUE;
    }

    void leaveLoop(LoopSpec spec) {
    }

    VisitDecision visitColumnRow(EditableColumnRowSpec rowSpec) {
        return VisitDecision.CONTINUE;
    }

    void leaveColumnRow(EditableColumnRowSpec rowSpec) {
    }

}
