package com.misalia.app.api.core.model;

import com.misalia.app.common.notice.Date2;
import com.misalia.basis.label.TextValue;
import com.misalia.app.service.notice.model.NoticeId;

/**
 * A notice as it is defined. The domain's ReportDefinition implements it.
 */
public interface NoticeSpec {

    NoticeId getTemplate();

    Date2 getRuleSet();

    TextValue getSettings();
}

