/*
 * Holds one participant row and presents it to two callers: the snapshot's own getters and
 * setters, and the participant table's files, which use id, names, permissionType and a permission
 * ChangeSet. Both views read and write the same fields, so a change made through one shows at once
 * in the other. The row's responsibilities are kept as a single ResponsibilityKeys value, and each
 * setter replaces that value whole instead of changing it in place.
 */
package com.misalia.app.dto.core.model;

import com.misalia.app.api.core.model.ParticipantEntry;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * One participant row of a ParticipantSnapshotData. The version is the stored record's revision
 * when the row was taken; a row added by the editor has no key.
 */
public class ParticipantEntryData implements ParticipantEntry, Serializable, com.misalia.app.data.model.entity.Item {

    private ParticipantId key;
    private int version;
    private Label label;
    private LocalizedString name;
    /** A row added by the editor starts with no responsibility. */
    private ResponsibilityKeys responsibilityKeys = ResponsibilityKeys.EMPTY;
    private LabeledValue<AccessPermissionTypeId> accessPermissionType;

    @Override
    public boolean isNew() {
        return key == null;
    }

    @Override
    public ParticipantId getKey() {
        return key;
    }

    public void setKey(ParticipantId key) {
        this.key = key;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public Label label() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    @Override
    public LocalizedString getName() {
        return name;
    }

    public void setName(LocalizedString name) {
        this.name = name;
    }

    @Override
    public ResponsibilityKeys getResponsibilityKeys() {
        return responsibilityKeys;
    }

    public void setResponsibilityKeys(ResponsibilityKeys responsibilityKeys) {
        this.responsibilityKeys = responsibilityKeys;
    }

    @Override
    public LabeledValue<AccessPermissionTypeId> getAccessPermissionType() {
        return accessPermissionType;
    }

    public void setAccessPermissionType(LabeledValue<AccessPermissionTypeId> accessPermissionType) {
        this.accessPermissionType = accessPermissionType;
    }

    // The participant as the participant table's files read and write it.

    @Override
    public ParticipantId id() {
        // The table's files and getKey share the one key field, so a row added by the editor has a
        // null id here as well.
        return key;
    }

    @Override
    public LocalizedString names() {
        return name;
    }

    @Override
    public com.misalia.basis.label.Labeled permissionType() {
        // The access permission type goes out as a plain Labeled; setPermissionType is the way
        // back in.
        return accessPermissionType;
    }

    /** The type is one of the access permission types that the snapshot lists. */
    @Override
    @SuppressWarnings("unchecked")
    public void setPermissionType(com.misalia.basis.label.Labeled type) {
        // The cast checks only that the object is a LabeledValue, and the generic type argument is
        // erased, so a mismatched id type is not caught here but only where its value is later
        // read as an AccessPermissionTypeId.
        this.accessPermissionType = (LabeledValue<AccessPermissionTypeId>) type;
    }

    @Override
    public com.misalia.app.common.data.selection.ChangeSet getPermission() {
        // A LinkedHashMap keeps the pairs in the order ResponsibilityKeys holds them; with
        // Region→East at 0 and Dept→Sales at 1, the ChangeSet lists Region first.
        final java.util.Map<Label, Label> choices = new java.util.LinkedHashMap<>();
        // A null responsibilityKeys gives an empty ChangeSet instead of failing.
        for (int i = 0; responsibilityKeys != null && i < responsibilityKeys.size(); i++) {
            choices.put(responsibilityKeys.getLabel(i), responsibilityKeys.getValue(i));
        }
        return new com.misalia.app.common.data.selection.ChangeSet(choices);
    }

    @Override
    public void setPermission(final com.misalia.app.common.data.selection.ChangeSet permission) {
        final java.util.List<Label> dimensions = new java.util.ArrayList<>();
        // The two lists run side by side: the dimension at index i is paired with the member at
        // index i when the keys are built.
        final java.util.List<Label> members = new java.util.ArrayList<>();
        for (com.misalia.basis.model.ref.MemberKey dimension : permission.getKeys()) {
            dimensions.add(dimension.label());
            // Every key in the set must map to a member, because that member's label is read.
            members.add(permission.get(dimension).label());
        }
        // The result replaces the old keys entirely, so a dimension missing from the ChangeSet is
        // no longer on the row.
        this.responsibilityKeys = ResponsibilityKeys.of(dimensions.toArray(new Label[0]), members.toArray(new Label[0]));
    }

    @Override
    public Label dimensionValue(Label dimension) {
        return responsibilityKeys == null ? null : responsibilityKeys.find(dimension);
    }

    @Override
    public void setDimensionValue(Label dimension, Label member) {
        // A null field counts as empty, so the first value set on such a row starts new keys.
        final ResponsibilityKeys keys = responsibilityKeys == null ? ResponsibilityKeys.EMPTY : responsibilityKeys;
        // A null member removes the dimension, so setDimensionValue(Region, null) leaves the row
        // without Region; any other member is joined in as a single dimension-member pair.
        this.responsibilityKeys = member == null ? keys.without(dimension)
                : keys.combine(ResponsibilityKeys.of(new Label[] { dimension }, new Label[] { member }));
    }
}
