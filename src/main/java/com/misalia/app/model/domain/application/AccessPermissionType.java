package com.misalia.app.model.domain.application;

import com.misalia.app.api.domain.core.AccessPermissionTypeDto;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.impl.domain.core.AccessPermissionTypeDtoImpl;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * An access permission type of an application: its label, name and the expressions that decide
 * what a participant of the type may read and write.
 */
public class AccessPermissionType implements Labeled {

    private final AccessPermissionTypeDto dto;

    AccessPermissionType(AccessPermissionTypeDto dto) {
        this.dto = dto;
    }

    public AccessPermissionTypeId getKey() {
        return dto.getId();
    }

    @Override
    public Label label() {
        return dto.label();
    }

    public LocalizedString getName() {
        return dto.getName();
    }

    public String getReadExpression() {
        return dto.getReadExpression();
    }

    public String getWriteExpression() {
        return dto.getWriteExpression();
    }

    public AccessPermissionDraft edit() {
        return new AccessPermissionDraft((AccessPermissionTypeDtoImpl) dto);
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
