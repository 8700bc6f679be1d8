package com.misalia.app.domain.entity.core;

import com.misalia.app.model.store.entity.ApplicationEntry;

import java.io.Serializable;
import java.util.Objects;

/**
 * What a program's detail pages are built for: the application open in it (null for none). Two
 * states are equal when they hold the same application in the same version.
 */
public final class DetailState implements Serializable, com.misalia.app.data.model.core.TableTab {

    private static final long serialVersionUID = 1L;

    private final ApplicationEntry application;

    public DetailState(final ApplicationEntry application) {
        this.application = application;
    }

    public ApplicationEntry getApplication() {
        return application;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof DetailState)) {
            return false;
        }
        final ApplicationEntry other = ((DetailState) obj).application;
        if (application == null || other == null) {
            return application == other;
        }
        return Objects.equals(application.applicationId, other.applicationId) && application.version == other.version;
    }

    @Override
    public int hashCode() {
        return application == null ? 0 : Objects.hash(application.applicationId, application.version);
    }
}
