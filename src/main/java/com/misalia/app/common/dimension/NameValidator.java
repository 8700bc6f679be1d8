/*
 * Collects the errors Label.duplicateErrors finds among a Dimension2's member lists, using the
 * dimension's name and message definition 019, and returns them as an array.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.message.Message;

import com.misalia.basis.label.Label;
import com.misalia.basis.meta.AbstractAnnotation;

import java.util.List;

class NameValidator extends AbstractAnnotation {
    public Message[] validate(Object self, Object context) {
        Dimension2 sheet = (Dimension2) self;
        List list = Label.duplicateErrors(sheet.getName(), sheet.getMemberList(),
                DimensionConstants.LOGGER.definition("019"));
        return (Message[]) list.toArray(new Message[0]);
    }
}
