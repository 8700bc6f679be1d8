package com.misalia.app.domain.core.ledger;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.data.model.core.AccessPermissionTypeId;
import com.misalia.app.data.model.core.ApplicationId;
import com.misalia.app.data.model.core.Owner;
import com.misalia.basis.annotation.Caption;
import com.misalia.basis.annotation.Identity;
import com.misalia.basis.annotation.Indexed;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.annotation.Reference;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.model.value.Geometry;
import com.misalia.basis.model.value.Label;
import com.misalia.basis.persistence.EntityRegistry;
import com.misalia.basis.persistence.PersistentObject;

/**
 * Persistent participant keyed by an Owner id. Every setter marks it modified even if the value is
 * unchanged.
 */
@Caption(value = "en;Participant;ja;業務責任単位")
public abstract class ParticipantBase extends PersistentObject {

    @Identity
    private Owner id;

    public final void setId(Owner v) {
        id = v;
        setModified(true);
    }

    public final Owner getId() {
        return id;
    }

    public final Owner getIdValue() {
        return getId();
    }

    @Caption(value = "en;Label;ja;ラベル")
    @Required
    @Indexed
    private Label label;

    public void setLabel(Label v) {
        label = v;
        setModified(true);
    }

    public Label getLabel() {
        return label;
    }

    /**
     * Named label() rather than getLabelValue(). It is final but delegates to the overridable
     * getLabel.
     */
    public final Label label() {
        return getLabel();
    }

    @Caption(value = "en;Name;ja;名称")
    @Required
    private Geometry name;

    public void setName(Geometry v) {
        name = v;
        setModified(true);
    }

    public Geometry getName() {
        return name;
    }

    public final Geometry getNameValue() {
        return getName();
    }

    @Caption(value = "en;Responsibility Keys;ja;責任範囲指定キー")
    @Required
    private ResponsibilityKeys responsibilityKeys;

    public void setResponsibilityKeys(ResponsibilityKeys v) {
        responsibilityKeys = v;
        setModified(true);
    }

    public ResponsibilityKeys getResponsibilityKeys() {
        return responsibilityKeys;
    }

    public final ResponsibilityKeys getResponsibilityKeysValue() {
        return getResponsibilityKeys();
    }

    @Caption(value = "en;Access Permission Type;ja;アクセス許可タイプ")
    @Reference(value = AccessPermissionEntity.class)
    private AccessPermissionTypeId accessPermissionTypeId;

    /**
     * Stores only the id. Null clears the reference, and an entity whose id is null is rejected
     * with IllegalArgumentException before the field changes.
     */
    public final void setAccessPermissionType(AccessPermissionEntity accessPermissionType) {
        if (accessPermissionType == null) {
            setAccessPermissionTypeId((AccessPermissionTypeId) null);
        } else {
            if (accessPermissionType.getIdValue() == null) {
                throw new IllegalArgumentException("Given accessPermissionType is not a persistent entity.");
            }
            setAccessPermissionTypeId(accessPermissionType.getIdValue());
        }
    }

    public void setAccessPermissionTypeId(AccessPermissionTypeId v) {
        accessPermissionTypeId = v;
        setModified(true);
    }

    /**
     * Null is a normal result here because the field is optional; otherwise EntityRegistry is
     * asked on each call.
     */
    public final AccessPermissionEntity getAccessPermissionType() {
        if (getAccessPermissionTypeId() == null) {
            return null;
        }
        return (AccessPermissionEntity) EntityRegistry.lookup(AccessPermissionEntity.class, getAccessPermissionTypeId());
    }

    public AccessPermissionTypeId getAccessPermissionTypeId() {
        return accessPermissionTypeId;
    }

    public final AccessPermissionEntity getAccessPermissionTypeValue() {
        return getAccessPermissionType();
    }

    public final AccessPermissionTypeId getAccessPermissionTypeIdValue() {
        return getAccessPermissionTypeId();
    }

    @Caption(value = "en;Hosting Application;ja;所属アプリケーション")
    @Required
    @Reference(value = Application.class)
    @Parent
    private ApplicationId applicationId;

    /**
     * Same contract as setAccessPermissionType: null clears the id, and an application with a null
     * id throws IllegalArgumentException.
     */
    public final void setApplication(Application application) {
        if (application == null) {
            setApplicationId((ApplicationId) null);
        } else {
            if (application.getIdValue() == null) {
                throw new IllegalArgumentException("Given application is not a persistent entity.");
            }
            setApplicationId(application.getIdValue());
        }
    }

    public void setApplicationId(ApplicationId v) {
        applicationId = v;
        setModified(true);
    }

    /**
     * No caching: each call performs a new EntityRegistry lookup.
     */
    public final Application getApplication() {
        if (getApplicationId() == null) {
            return null;
        }
        return (Application) EntityRegistry.lookup(Application.class, getApplicationId());
    }

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    public final Application getApplicationValue() {
        return getApplication();
    }

    public final ApplicationId getApplicationIdValue() {
        return getApplicationId();
    }

}
