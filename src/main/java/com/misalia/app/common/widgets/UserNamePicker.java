package com.misalia.app.common.widgets;

/**
 * A field for a name given in several languages (an {@link ExpressionField}): the report's unit
 * indication, a title expression.
 */
public class UserNamePicker extends ExpressionField {

    public static UserNamePicker create() {
        return new UserNamePicker();
    }

    protected UserNamePicker() {
        super();
    }
}
