package com.misalia.core.i18n.names;

import com.misalia.basis.ui.Displayable;

import java.util.Locale;

/**
 * The names of types as the screens show them.
 */
public final class TypeNames {

    /** The kind of text of a validation rule, as its cell editor takes it. */
    public static final com.misalia.core.model.field.InputType VALIDATION_RULE =
            com.misalia.core.model.field.InputType.VALIDATION_RULE;

    private TypeNames() {
    }

    /** The name of the type in the locale; a type that names itself in no locale by its text. */
    public static String displayName(Object type, Locale locale) {
        if (null == type) {
            return "";
        }
        if (type instanceof Displayable) {
            return ((Displayable) type).getDisplayName(locale);
        }
        return String.valueOf(type);
    }
}
