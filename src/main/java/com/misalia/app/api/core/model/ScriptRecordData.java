package com.misalia.app.api.core.model;

import com.misalia.app.common.script.Script;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * A stored script as a record: its key, version, application, name and details. The domain's
 * ScriptRecord implements it.
 */
public interface ScriptRecordData extends ScriptItem {

    ScriptKey getIdentifier();

    ScriptRecordData asRecord();

    int getVersion();

    ApplicationId getApplicationId();

    LocalizedString getName();

    Label label();

    Script getDetails();

    boolean isEnabled();
}

