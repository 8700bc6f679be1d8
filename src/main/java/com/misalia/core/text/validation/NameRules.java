package com.misalia.core.text.validation;

import com.misalia.core.model.field.InputType;

/**
 * The rules of the names that the screens' cell editors take, by the kind of the named thing.
 */
public final class NameRules {

    /** A package's name: a name. */
    public static final InputType PACKAGE_NAME = InputType.NAME;

    private NameRules() {
    }
}
