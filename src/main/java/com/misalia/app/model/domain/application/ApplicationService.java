package com.misalia.app.model.domain.application;

import javax.inject.Inject;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * Creates, finds and updates applications as the definition document and the creation command
 * see them, over the domain's application service.
 */
public class ApplicationService {

    private final com.misalia.app.domain.core.ledger.ApplicationService service;

    @Inject
    public ApplicationService(com.misalia.app.domain.core.ledger.ApplicationService service) {
        this.service = service;
    }

    /** A new, empty application of the type. */
    public Application create(Label label, BaseLocalizedText name, Edition type) {
        LocalizedString localized = name == null || name instanceof LocalizedString ? (LocalizedString) name
                : LocalizedString.EMPTY.merge(name);
        return new Application(service.createApplication(label, localized, type));
    }

    public Application find(ApplicationId id) {
        return new Application(service.findApplication(id));
    }

    /** The application of the label, or null when there is none. */
    public Application findByLabel(Label label) {
        com.misalia.app.api.core.model.ChangeEvent handle = service.findApplicationById(label);
        return handle == null ? null : new Application(handle);
    }

    /** Applies the edited header; forced, warnings of the change rules are ignored. */
    public void update(ApplicationHeader header, boolean force) {
        service.updateApplication(header, force);
    }
}
