package com.misalia.app.api.model.ledger;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * One fiscal year of a fiscal year table. A row without an id is new.
 */
public interface FiscalYearRow extends Labeled {

    boolean isNew();

    EditionRole getId();

    LocalizedString getName();
}
