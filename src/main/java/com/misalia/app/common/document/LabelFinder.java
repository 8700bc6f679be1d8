/*
 * Visitor hook that compares each EditableColumnRowSpec's label with the given label using
 * ArrayUtil.isEqual. On a match it stores the spec in found and answers TERMINATE; otherwise it
 * answers CONTINUE.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.VisitDecision;

final class LabelFinder extends AbstractTypeVisitor {

    final Axis root;
    final com.misalia.basis.label.Label label;
    EditableColumnRowSpec found;

    LabelFinder(Axis root, com.misalia.basis.label.Label label) {
        this.root = root;
        this.label = label;
    }

    @Override
    VisitDecision visitColumnRow(EditableColumnRowSpec region) {
        if (ArrayUtil.isEqual((Object) region.label(), (Object) label)) {
            found = region;
            return VisitDecision.TERMINATE;
        }

        return VisitDecision.CONTINUE;
    }

}
