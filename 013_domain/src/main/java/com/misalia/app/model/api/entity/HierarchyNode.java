package com.misalia.app.model.api.entity;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * A fiscal year template of an application: its id, label and name. The domain's TemplateNode implements it.
 */
public interface HierarchyNode {

    EditionRole getTemplate();

    Label label();

    LocalizedString valueSpec();

    LabeledValue<EditionRole> getReference();

    ApplicationId getApplication();
}

