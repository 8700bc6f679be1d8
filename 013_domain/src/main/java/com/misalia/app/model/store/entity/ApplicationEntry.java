package com.misalia.app.model.store.entity;

import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * One application of the application catalog, as listed to the clients. The two flags come from
 * the system's application label filters: view-only applications, and applications that only
 * users with full access may use.
 */
public final class ApplicationEntry implements Serializable, com.misalia.basis.model.core.Item {

    private static final long serialVersionUID = 1L;

    public final ApplicationId applicationId;

    public final int version;

    public final Label label;

    public final LocalizedString name;

    public final int revision;

    public final boolean viewOnly;

    public final boolean restricted;

    public final ExcludingTotalFlag settings;

    public ApplicationEntry(ApplicationId applicationId, int version, Label label,
            LocalizedString name, int revision, boolean viewOnly, boolean restricted,
            ExcludingTotalFlag settings) {
        this.applicationId = applicationId;
        this.version = version;
        this.label = label;
        this.name = name;
        this.revision = revision;
        this.viewOnly = viewOnly;
        this.restricted = restricted;
        this.settings = settings;
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public LocalizedString name() {
        return name;
    }
}
