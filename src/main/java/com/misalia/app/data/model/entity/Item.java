package com.misalia.app.data.model.entity;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.domain.model.project.AccessType;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.locale.text.DialogFactory;

/**
 * A participant of an application's participant table as the participant editor edits it: its
 * label (editable while the participant is new), its name and its access permission type
 * ({@link com.misalia.app.dto.core.model.ParticipantEntryData} is one).
 */
public interface Item {

    Label label();

    void setLabel(Label label);

    LocalizedString getName();

    void setName(LocalizedString name);

    boolean isNew();

    LabeledValue<AccessPermissionTypeId> getAccessPermissionType();

    void setAccessPermissionType(LabeledValue<AccessPermissionTypeId> type);

    /** The member that the participant is responsible for in each dimension, as the member editor edits them. */
    com.misalia.app.common.data.selection.ChangeSet getPermission();

    void setPermission(com.misalia.app.common.data.selection.ChangeSet permission);

    default Label getLabel() {
        return label();
    }

    /** Whether the label may be changed: only a participant not yet stored may get another one. */
    default boolean isLabelEditable() {
        return isNew();
    }

    /** Sets the name from the name value that the editor's cell gives. */
    default void setName(final DialogFactory name) {
        setName(DialogFactory.toName(name));
    }

    default EntityRef<AccessType> getAccessType() {
        @SuppressWarnings({ "unchecked", "rawtypes" })
        final EntityRef<AccessType> type = (EntityRef) getAccessPermissionType();
        return type;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    default void setAccessType(final EntityRef<AccessType> type) {
        setAccessPermissionType((LabeledValue) type);
    }
}
