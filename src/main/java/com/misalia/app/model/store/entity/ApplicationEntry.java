package com.misalia.app.model.store.entity;

import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.model.application.ApplicationLicense;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * One application of the application catalog, as listed to the clients. The two flags come from
 * the system's application label filters: view-only applications, and applications that only
 * users with full access may use.
 */
public final class ApplicationEntry implements Serializable, com.misalia.basis.model.core.Item,
        com.misalia.app.domain.model.entity.Application, com.misalia.app.data.tree.model.TreeDocument,
        com.misalia.app.data.model.record.FileRecord, com.misalia.app.model.core.project.ProjectData,
        com.misalia.app.remote.api.model.ApplicationRecord {

    private static final long serialVersionUID = 1L;

    public final ApplicationId applicationId;

    /** The application's id, as the Manager's application chooser reads it. */
    public final ApplicationId id;

    public final int version;

    public final Label label;

    public final LocalizedString name;

    public final int revision;

    public final boolean viewOnly;

    public final boolean restricted;
    /** Whether only administrators may open the application. */
    public final boolean adminOnly;

    public final ExcludingTotalFlag settings;

    /** The application's id as the client screens hold it (the domain's ids are both); null for another id. */
    public final RecordRepository application;

    /** What a client may do with the application: read only when view-only, privileged when restricted. */
    public final ApplicationLicense license;

    public ApplicationEntry(ApplicationId applicationId, int version, Label label,
            LocalizedString name, int revision, boolean viewOnly, boolean restricted,
            ExcludingTotalFlag settings) {
        this.applicationId = applicationId;
        this.id = applicationId;
        this.version = version;
        this.label = label;
        this.name = name;
        this.revision = revision;
        this.viewOnly = viewOnly;
        this.restricted = restricted;
        this.adminOnly = restricted;
        this.settings = settings;
        this.application = applicationId instanceof RecordRepository ? (RecordRepository) applicationId : null;
        this.license = new ApplicationLicense(viewOnly, restricted, ApplicationLicense.ALL_PERMISSIONS);
    }

    /** The application (the project that a request created or restored). */
    @Override
    public com.misalia.app.model.core.project.Project getProject() {
        return (com.misalia.app.model.core.project.Project) application;
    }

    /** The settings of the application, which its documents are shown with. */
    public ExcludingTotalFlag getConfiguration() {
        return settings;
    }

    /** The application, as the document whose dimensions the Manager's tree editors edit. */
    @Override
    public ApplicationId getApplicationId() {
        return applicationId;
    }

    /** The application itself, as the file manager's restore and create requests give it. */
    @Override
    public ApplicationEntry getValue() {
        return this;
    }

    /** The application's label, the key the clients find and remember it by. */
    public Label getKey() {
        return label;
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public LocalizedString name() {
        return name;
    }

    /** The application's label, as a message or a list names the application. */
    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
