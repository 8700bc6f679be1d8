package com.misalia.app.domain.access.model;

import com.misalia.app.api.core.model.ParticipantEntry;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.locale.text.DialogFactory;
import com.misalia.basis.model.data.Account;
import com.misalia.basis.model.entry.Named;

/**
 * A row of an application's label table as the access label editor edits it: a
 * {@link ParticipantEntry} (the label, its name, its access permission type and the members of
 * the access dimensions it is given) that the editor reads and changes. Only a new row's
 * label may be changed.
 */
public interface LabelEntry extends ParticipantEntry, Named {

    void setLabel(Label label);

    void setName(DialogFactory name);

    /** Whether the label may be changed: only a new row's. */
    default boolean isLabelEditable() {
        return isNew();
    }

    /** The access permission type. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    default Account<LabelAccess> getAccessType() {
        return (Account) getAccessPermissionType();
    }

    void setAccessType(Account<LabelAccess> accessType);

    /** The members of the access dimensions. */
    default DimensionValue getDimensionValue() {
        return getResponsibilityKeys();
    }

    void setDimensionValue(DimensionValue value);
}
