package com.misalia.app.core.domain.model;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.WritePlan;
import com.misalia.app.platform.core.model.Settings;
import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * A participant of an application, who enters and reads its data within a scope of members. A
 * script runs for a participant, with the participant's settings.
 */
public class Participant implements Settings, Serializable {

    private final ParticipantId id;

    private final Label label;

    private final Label scope;

    private final transient WritePlan.Options formatOptions;

    private final DimensionValue dimension;

    public Participant(final ParticipantId id, final Label label, final Label scope,
            final WritePlan.Options formatOptions) {
        this(id, label, scope, formatOptions, ResponsibilityKeys.EMPTY);
    }

    public Participant(final ParticipantId id, final Label label, final Label scope,
            final WritePlan.Options formatOptions, final DimensionValue dimension) {
        this.id = id;
        this.label = label;
        this.scope = scope;
        this.formatOptions = formatOptions;
        this.dimension = dimension;
    }

    /** The participant's place in the responsibility dimensions (its responsibility keys). */
    public DimensionValue getDimension() {
        return dimension;
    }

    public ParticipantId getId() {
        return id;
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public Label getScope() {
        return scope;
    }

    @Override
    public WritePlan.Options getFormatOptions() {
        return formatOptions;
    }

    /** The participant as the documents generated for it show it: its label and settings. */
    public Settings profile() {
        return this;
    }

    /** The participants whose sheets this participant keeps: sheets are kept per participant, so its own. */
    public java.util.List<ParticipantId> getSheetGroups() {
        return java.util.Collections.singletonList(id);
    }
}
