package com.misalia.app.api.core.model;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

/**
 * A scenario of an application as the ledgers see it: its id, label, the edition its values are
 * kept in and its state.
 */
public interface ItemDescriptor extends com.misalia.basis.model.core.Item {

    /** The scenario's name. */
    com.misalia.basis.label.LocalizedString getLocalizedName();

    @Override
    default com.misalia.basis.label.LocalizedString getName() {
        return getLocalizedName();
    }


    /** The application the scenario belongs to. */
    ApplicationId getLedger();

    /** The scenario's id. */
    EditionScope getParent();

    Label label();

    /** The id with the scenario's label and name. */
    LabeledValue<EditionScope> getStateCache();

    Label getSourceLabel();

    Label getTargetLabel();

    boolean isEnabled();

    boolean isLocked();

    boolean isDeleted();

    EditionKey getEditionKey();
}
