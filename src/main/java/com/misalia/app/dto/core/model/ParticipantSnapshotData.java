package com.misalia.app.dto.core.model;

import com.misalia.app.api.core.model.ParticipantEntry;
import com.misalia.app.api.core.model.ParticipantSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * The participants of one application with the access permission types they may take and the
 * dimensions the participants are used in.
 */
public class ParticipantSnapshotData implements ParticipantSnapshot, Serializable,
        com.misalia.app.core.model.domain.ParticipantRegistry, com.misalia.app.data.model.entity.LabelSet {

    private ApplicationId applicationId;
    private final ItemList<ParticipantEntry> entries = new ItemList<>(
            (com.misalia.basis.util.collection.ItemFactory<ParticipantEntry> & Serializable) ParticipantEntryData::new, null);
    private Set<Label> usedDimensions;
    private List dimensions;

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public ItemList<ParticipantEntry> getEntries() {
        return entries;
    }

    public Set<Label> getUsedDimensions() {
        return usedDimensions;
    }

    public void setUsedDimensions(Set<Label> usedDimensions) {
        this.usedDimensions = usedDimensions;
    }

    public List getDimensions() {
        return dimensions;
    }

    public void setDimensions(List dimensions) {
        this.dimensions = dimensions;
    }

    // The participants as the participant table's files read and write them.

    @Override
    public ItemList<ParticipantEntry> participants() {
        return entries;
    }

    @Override
    public ParticipantEntry find(Label label) {
        return Label.find(entries, label);
    }

    @Override
    public Set<Label> dimensionKeys() {
        return usedDimensions;
    }

    /** The access permission types, which buildSnapshot puts in getDimensions. */
    @Override
    @SuppressWarnings("unchecked")
    public List<? extends com.misalia.basis.label.Labeled> permissionTypes() {
        return dimensions;
    }

    // What the participant editor reads and sets.

    @Override
    public ItemList<ParticipantEntry> getItems() {
        return entries;
    }

    @Override
    public List getAccessTypes() {
        return dimensions;
    }

    @Override
    public Set<Label> getLabels() {
        return usedDimensions;
    }
}
