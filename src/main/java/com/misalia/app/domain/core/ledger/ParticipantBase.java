/*
 * Persistent participant with a label, a localized name, responsibility keys, an optional access
 * permission type and its parent application. Both references are stored as ids and loaded on
 * demand through session().loadEntity. The entity-taking setters reject unsaved entities and pass
 * the id to the id setters. Every setter assigns the value and calls setModified(true).
 * accessPermissionTypeId is the only field without @Required, and applicationId is the field
 * marked @Parent.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.annotation.Indexed;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.blob.EntityRegistry;
import com.misalia.basis.blob.VersionedEntity;

/**
 * Persistent participant keyed by an ParticipantId id. Every setter marks it modified even if the value is
 * unchanged.
 */
@EntityAnnotation(name = "en;Participant;ja;業務責任単位")
public abstract class ParticipantBase extends VersionedEntity {

    /**
     * The ParticipantId key has final setter and getter, so subclasses cannot intercept writes to
     * the key.
     */
    @KeyAnnotation
    private ParticipantId id;

    public final void setId(ParticipantId v) {
        id = v;
        setModified(true);
    }

    public final ParticipantId getId() {
        return id;
    }

    public final ParticipantId getIdValue() {
        return getId();
    }

    @EntityAnnotation(name = "en;Label;ja;ラベル")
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

    /**
     * The name is a LocalizedString and is required, yet setName stores any value, including null,
     * and marks the object modified.
     */
    @EntityAnnotation(name = "en;Name;ja;名称")
    @Required
    private LocalizedString name;

    public void setName(LocalizedString v) {
        name = v;
        setModified(true);
    }

    public LocalizedString getName() {
        return name;
    }

    public final LocalizedString getNameValue() {
        return getName();
    }

    /**
     * setResponsibilityKeys stores the given ResponsibilityKeys reference as it is. The getter and
     * getResponsibilityKeysValue return that same reference.
     */
    @EntityAnnotation(name = "en;Responsibility Keys;ja;責任範囲指定キー")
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

    @EntityAnnotation(name = "en;Access Permission Type;ja;アクセス許可タイプ")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = AccessPermissionEntity.class)
    private AccessPermissionTypeId accessPermissionTypeId;

    /**
     * Stores only the id. Null clears the reference, and an entity whose id is null is rejected
     * with IllegalArgumentException before the field changes.
     */
    public final void setAccessPermissionType(AccessPermissionEntity accessPermissionType) {
        if (accessPermissionType == null) {
            setAccessPermissionTypeId((AccessPermissionTypeId) null);
        } else {
            // getId is called once for this check and again when storing, so the stored id is the
            // checked one only if getId returns the same id both times.
            if (accessPermissionType.getId() == null) {
                throw new IllegalArgumentException("Given accessPermissionType is not a persistent entity.");
            }
            setAccessPermissionTypeId(accessPermissionType.getId());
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
        return session().loadEntity(AccessPermissionEntity.class, getAccessPermissionTypeId());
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

    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    @Parent
    private ApplicationId applicationId;

    /**
     * Same contract as setAccessPermissionType: null clears the id, and an application with a null
     * id throws IllegalArgumentException.
     */
    public final void setApplication(Application application) {
        if (application == null) {
            // Clearing goes through setApplicationId, so a subclass override of that setter sees
            // both clearing and setting.
            setApplicationId((ApplicationId) null);
        } else {
            if (application.getId() == null) {
                throw new IllegalArgumentException("Given application is not a persistent entity.");
            }
            setApplicationId(application.getId());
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
        // Application.class is the type the id is loaded as, matching
        // @ReferencedTypeAnnotation(type = Application.class) on the field.
        return session().loadEntity(Application.class, getApplicationId());
    }

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    /**
     * getApplicationValue goes through getApplication, so it also returns null when no id is set
     * and loads again on every call.
     */
    public final Application getApplicationValue() {
        return getApplication();
    }

    /**
     * Returns the stored ApplicationId via the overridable getApplicationId and performs no
     * lookup.
     */
    public final ApplicationId getApplicationIdValue() {
        return getApplicationId();
    }

}
