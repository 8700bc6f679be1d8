package com.misalia.app.model.domain.application;

import com.misalia.app.impl.domain.core.AccessPermissionTypeDtoImpl;

/**
 * An access permission type taken for editing: its read and write expressions.
 */
public class AccessPermissionDraft {

    final AccessPermissionTypeDtoImpl dto;

    AccessPermissionDraft(AccessPermissionTypeDtoImpl dto) {
        this.dto = dto;
    }

    public void setReadExpression(String expression) {
        dto.setReadExpression(expression);
    }

    public void setWriteExpression(String expression) {
        dto.setWriteExpression(expression);
    }
}
