package com.misalia.app.model.domain.application;

import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * The header of an application taken for editing: its current details, with the type that the
 * editor sets. ApplicationService.update hands it to the domain as the requested details.
 */
public class ApplicationHeader implements ApplicationDetails {

    private final ApplicationDetails current;

    private Edition type;

    ApplicationHeader(ApplicationDetails current) {
        this.current = current;
        this.type = current.getType();
    }

    public void setType(Edition type) {
        this.type = type;
    }

    @Override
    public ApplicationId getId() {
        return current.getId();
    }

    @Override
    public Label label() {
        return current.label();
    }

    @Override
    public LocalizedString getName() {
        return current.getName();
    }

    @Override
    public Edition getType() {
        return type;
    }

    @Override
    public ExcludingTotalFlag getMemberListOptions() {
        return current.getMemberListOptions();
    }
}
