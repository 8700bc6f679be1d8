package com.misalia.app.api.core.application;

import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * The header of an application: label, name, type and member-list option. An application's
 * handle gives its current header, and an update hands in the requested one; the change rules of
 * the application compare the two.
 */
public interface ApplicationDetails {

    ApplicationId getId();

    Label label();

    LocalizedString getName();

    Edition getType();

    ExcludingTotalFlag getMemberListOptions();
}
