package com.misalia.app.api.domain.core;

import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

/**
 * An access permission type: its id, label and the read and write expressions. The domain's ItemContext implements it.
 */
public interface AccessPermissionTypeItem {

    AccessPermissionTypeId getSource();

    ApplicationId getApplication();

    Label label();

    LabeledValue<AccessPermissionTypeId> getReference();

    TextExpression2 getHeaderExpression();

    TextExpression2 getFooterExpression();
}

