package com.misalia.app.common.dimension;

import com.misalia.basis.message.Element;
import com.misalia.basis.model.core.Label;
import com.misalia.basis.validation.BaseLayout;

import java.util.List;

/**
 * Delegates the name checks for the dimension's member lists to Label.checkNames, reporting with
 * message template "019".
 */
class NameValidator extends BaseLayout {
    public Element[] validate(Object self, Object context) {
        Dimension2 sheet = (Dimension2) self;
        List list = Label.checkNames(sheet.getName(), sheet.getMemberList(),
                DimensionConstants.LOGGER.messageTemplate("019"));
        return (Element[]) list.toArray(new Element[0]);
    }
}
