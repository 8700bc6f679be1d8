package com.misalia.app.remote.api.model;

import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.text.locale.LocaleSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The basic information of an application as its page edits it: its label, its name, its type
 * (chosen among the types an application may take) and its member-list option, with the catalog
 * entry of the application. A save hands it to the server as the requested header.
 */
public final class Application implements ApplicationDetails, com.misalia.app.domain.model.entity.Application,
        Labeled<Object>, Named {
    private static final long serialVersionUID = 1L;

    private final ApplicationId id;
    private final Label label;
    private LocalizedString name;
    private Edition type;
    private final List<Edition> types;
    private final ApplicationRecord record;
    private final MemberListOption option;

    /**
     * @param details the header as the server holds it
     * @param types the types that the application may take
     * @param record the application's catalog entry, or null
     */
    public Application(final ApplicationDetails details, final List<Edition> types, final ApplicationRecord record) {
        this.id = details.getId();
        this.label = details.label();
        this.name = details.getName();
        this.type = details.getType();
        this.types = types == null ? Collections.<Edition>emptyList() : new ArrayList<Edition>(types);
        this.record = record;
        this.option = new MemberListOption(details.getMemberListOptions() != null
                && details.getMemberListOptions().isExcludingTotalVirtualMemberFromAllMembers());
    }

    @Override
    public ApplicationId getId() {
        return id;
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public LocalizedString getName() {
        return name;
    }

    @Override
    public void setName(final LocalizedString name) {
        this.name = name;
    }

    /** Renames the application to the name in each language of the setting. */
    public void setLocaleSetting(final LocaleSetting setting) {
        setName(setting == null ? null : setting.getName());
    }

    @Override
    public Edition getType() {
        return type;
    }

    /** The types that the application may take. */
    public List<Edition> getProfiles() {
        return types;
    }

    /** The application's type. */
    public ApplicationProfile getProfile() {
        return type;
    }

    public void setProfile(final ApplicationProfile profile) {
        this.type = (Edition) profile;
    }

    @Override
    public Option getOption() {
        return option;
    }

    @Override
    public com.misalia.app.common.dimension.ExcludingTotalFlag getMemberListOptions() {
        return option;
    }

    /** The application's catalog entry, which the application model takes; null where none was read. */
    public ApplicationRecord getRecord() {
        return record;
    }

    /** The member-list option as the page switches it. */
    private static final class MemberListOption implements Option, java.io.Serializable {
        private static final long serialVersionUID = 1L;

        private boolean enabled;

        MemberListOption(final boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setEnabled(final boolean enabled) {
            this.enabled = enabled;
        }
    }
}
