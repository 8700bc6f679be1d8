package com.misalia.app.common.catalog;

import java.util.List;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.label.Label;

/**
 * A parameter of a form or a report: the dimension it keys (its key), its caption, and the values
 * (members) that may be chosen for it.
 */
public interface Parameter {

    /** The dimension that the chosen value is stored under in a selection. */
    Label getKey();

    /** The caption that the parameter dialog shows. */
    Localizable getLabel();

    /** The values that may be chosen, each found again by its key (its label). */
    List<?> getValues();

    /** The values that may be chosen, as a choice list reads them ({@link #getValues()}). */
    default List<?> getChoices() {
        return getValues();
    }
}
