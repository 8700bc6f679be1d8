package com.misalia.app.domain.core.ledger;

import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.meta.Persistent;
import com.misalia.basis.annotation.Searchable;
import com.misalia.basis.blob.VersionedEntity;

/**
 * Caption text alternates a language code and its text, separated by semicolons.
 */
@Caption(text = "en;Application;ja;アプリケーション")
public abstract class AppEntity extends VersionedEntity {

    /**
     * Identity of the entity; getId and getAppId both return it.
     */
    @KeyAnnotation()
    private com.misalia.app.core.domain.model.ApplicationId id;

    @Caption(text = "en;Label;ja;ラベル")
    @Searchable()
    private com.misalia.basis.label.Label label;

    @Caption(text = "en;Name;ja;名称")
    @Persistent
    private com.misalia.basis.label.LocalizedString name;

    @Caption(text = "en;Application Type;ja;アプリケーションタイプ")
    @Persistent()
    private com.misalia.app.document.model.Edition type;

    @Caption(text = "en;Boolean;ja;ブール値")
    @Persistent()
    private boolean deleting;

    @Caption(text = "en;Settings;ja;設定")
    @Persistent()
    private com.misalia.app.common.settings.Setting settings;

    /**
     * Like every setter here, it sets the modified flag unconditionally, even when the value is
     * unchanged.
     */
    public final void setAppId(com.misalia.app.core.domain.model.ApplicationId id) {
        this.id = id;
        setModified(true);
    }

    public final com.misalia.app.core.domain.model.ApplicationId getAppId() {
        return id;
    }

    /**
     * Final, so it always agrees with getAppId.
     */
    public final com.misalia.app.core.domain.model.ApplicationId getId() {
        return getAppId();
    }

    /** The id, as the entities that refer to an application read it. */
    public final com.misalia.app.core.domain.model.ApplicationId getIdValue() {
        return getId();
    }

    /** Setter of the field on the model. */
    public void setLabel(com.misalia.basis.label.Label label) {
        this.label = label;
        setModified(true);
    }

    /** Backing store for the property. */
    public com.misalia.basis.label.Label getLabelValue() {
        return label;
    }

    /** Getter of the field on the model. */
    public final com.misalia.basis.label.Label label() {
        return getLabelValue();
    }

    /** Setter of the field on the model. */
    public void setName(com.misalia.basis.label.LocalizedString name) {
        this.name = name;
        setModified(true);
    }

    /** Backing store for the property. */
    public com.misalia.basis.label.LocalizedString getNameValue() {
        return name;
    }

    /** Getter of the field on the model. */
    public final com.misalia.basis.label.LocalizedString getNameProperty() {
        return getNameValue();
    }

    /** Setter of the field on the model. */
    public void setType(com.misalia.app.document.model.Edition type) {
        this.type = type;
        setModified(true);
    }

    /** Backing store for the property. */
    public com.misalia.app.document.model.Edition getTypeValue() {
        return type;
    }

    /** Getter of the field on the model. */
    public final com.misalia.app.document.model.Edition getType() {
        return getTypeValue();
    }

    /** Setter of the field on the model. */
    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
        setModified(true);
    }

    /** Backing store for the property. */
    public boolean isDeleting() {
        return deleting;
    }

    /** Setter of the field on the model. */
    public void setSettings(com.misalia.app.common.settings.Setting settings) {
        this.settings = settings;
        setModified(true);
    }

    /** Backing store for the property. */
    public com.misalia.app.common.settings.Setting getSettingsValue() {
        return settings;
    }

    /** Getter of the field on the model. */
    public final com.misalia.app.common.settings.Setting getSettings() {
        return getSettingsValue();
    }

}
