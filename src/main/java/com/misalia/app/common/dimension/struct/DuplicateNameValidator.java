/*
 * Relation check that passes the dimension name, all members of the model and the error template
 * 005 to Label.duplicateErrors, and returns the resulting messages as an array.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.message.Message;

import com.misalia.basis.meta.AbstractAnnotation;
import com.misalia.basis.label.Label;

class DuplicateNameValidator extends AbstractAnnotation {
    public Message[] validate(final Object context, final Object model) {
        final Dimension2 struct = (Dimension2) context;
        return Label.duplicateErrors(
                        struct.getName(),
                        struct.getMemberModel(),
                        ErrorCodes.logger.template("005")
                ).toArray(new Message[0]);
    }
}
