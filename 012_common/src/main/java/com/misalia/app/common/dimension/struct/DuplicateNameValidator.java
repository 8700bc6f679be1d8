package com.misalia.app.common.dimension.struct;

import com.misalia.basis.error.Element;
import com.misalia.basis.meta.AnnotationBase;
import com.misalia.basis.model.label.Label;

/**
 * The context must be a Dimension2, and all of its members are checked, not just the roots.
 * Duplicates are reported under code 005.
 */
class DuplicateNameValidator extends AnnotationBase {
    public Element[] check(final Object context, final Object model) {
        final Dimension2 struct = (Dimension2) context;
        return (Element[]) Label.checkDuplicates(
                        struct.getName(),
                        struct.getMemberModel(),
                        ErrorCodes.logger.create("005")
                ).toArray(new Element[0]);
    }
}
