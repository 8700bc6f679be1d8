package com.misalia.app.api.ledger.model;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * One block of an application's ordered table (its id, label and name; the fiscal years are kept so). The
 * domain's TemplateNode implements it; TextBlocks keeps the blocks of one application in order.
 */
public interface TextBlock {

    EditionRole getTemplate();

    Label label();

    LocalizedString valueSpec();

    LabeledValue<EditionRole> getReference();

    ApplicationId getApplication();
}

