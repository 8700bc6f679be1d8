/*
 * Mutable, serializable carrier for one access permission type: its application, id, index, label,
 * name and the read and write expressions as strings, each filled and read through plain setters
 * and getters.
 */
package com.misalia.app.impl.domain.core;

import com.misalia.app.api.domain.core.AccessPermissionTypeDto;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * An access permission type taken from its entity. The index is the entity's at that time, so an
 * update from a stale copy can be refused.
 */
public class AccessPermissionTypeDtoImpl implements AccessPermissionTypeDto, Serializable {

    /**
     * All object fields start null until their setters run.
     */
    private ApplicationId applicationId;
    private AccessPermissionTypeId id;
    /**
     * An int defaulting to 0 until setIndex runs, so an object whose index was never set cannot be
     * told apart, by this field, from one set to 0.
     */
    private int index;
    private Label label;
    private LocalizedString name;
    /**
     * Both expressions are kept as raw strings; nothing here parses or checks them, so any text,
     * including null, is accepted.
     */
    private String readExpression;
    private String writeExpression;

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public AccessPermissionTypeId getId() {
        return id;
    }

    public void setId(AccessPermissionTypeId id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public Label label() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    @Override
    public LocalizedString getName() {
        return name;
    }

    @Override
    public void setName(LocalizedString name) {
        this.name = name;
    }

    @Override
    public String getReadExpression() {
        return readExpression;
    }

    public void setReadExpression(String readExpression) {
        this.readExpression = readExpression;
    }

    @Override
    public String getWriteExpression() {
        return writeExpression;
    }

    public void setWriteExpression(String writeExpression) {
        this.writeExpression = writeExpression;
    }
}
