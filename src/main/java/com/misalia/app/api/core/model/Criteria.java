package com.misalia.app.api.core.model;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.common.document.ResolvedDocument;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * A participant (a unit of business responsibility) of an application: its id, label, name, its
 * place in the responsibility dimension and the ledger entry and document it owns.
 */
public interface Criteria extends Labeled {

    /** The participant's id (the owner of the work a submission action records). */
    ParticipantId getOwner();

    int getScenarioIndex();

    Label label();

    LocalizedString getLocalizedName();

    ResponsibilityKeys getPeriod();

    /** The access permission type of the participant. */
    AccessPermissionTypeItem getDimension();

    /** The id with the participant's label and name. */
    LabeledValue<ParticipantId> getCache();

    /** The application the participant belongs to. */
    ApplicationId getApplicationId();

    /** Whether this is the "no participant" entry. */
    boolean isNone();

    /** The participant as a document is built for it. */
    default com.misalia.app.common.document.PersonalizationContext personalization() {
        return new com.misalia.app.common.document.PersonalizationContext(label(), getOwner());
    }

    /** The keys that the participant's documents are laid out for (getPeriod). */
    default ResponsibilityKeys getPeriodRange() {
        return getPeriod();
    }

    ResolvedDocument getDocument();
}
