package com.misalia.app.api.model.form;

import com.misalia.app.api.model.dto.ParticipantReference;
import com.misalia.basis.domain.value.Ref;

/**
 * A permission: a content ref and a participant reference.
 */
public interface Permission {

    boolean isEnabled();

    Ref<ContentItem> getContent();

    void setContent(Ref<ContentItem> value);

    Ref<ParticipantReference> getPermission();

    void setPermission(Ref<ParticipantReference> value);
}
