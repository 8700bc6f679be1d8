/*
 * Holds a translation table's key, label, localized name, customizable flag, blob id and hosting
 * application id. Each setter flags the entity modified. The final alias getters call the
 * overridable base getters, so overriding a base getter changes its alias as well. The application
 * link is set either from a persisted Application or by raw id, and is resolved back through
 * session().loadEntity.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.annotation.Searchable;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.app.domain.core.ledger.Application;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.basis.annotation.Lazy;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.BlobId;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

/**
 * Abstract persistent entity for a translation table. The table data is referenced through a
 * BlobId rather than held in a field, and the hosting application is held only by its key.
 */
@EntityAnnotation(name = "en;Translation Table Definition;ja;変換テーブル定義")
public abstract class TranslationTableDefinition extends VersionedEntity {

    @KeyAnnotation
    private TranslationTableId id;
    @EntityAnnotation(name = "en;Label;ja;ラベル")
    @Required
    @Searchable
    private Label              label;
    @EntityAnnotation(name = "en;Name;ja;名称")
    @Required
    private LocalizedString           name;
    /**
     * Primitive boolean, so it is false until set and can never be null.
     */
    @EntityAnnotation(name = "en;Is customizable;ja;カスタマイズ可否")
    @Required
    private boolean            customizable;
    /**
     * Required, but setTranslationTableBlobId stores whatever it is given, null included, and
     * flags the entity modified.
     */
    @EntityAnnotation(name = "en;FP BlOB ID;ja;FP BLOB ID")
    @Required
    private BlobId     translationTableBlobId;
    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    @Lazy
    private ApplicationId      applicationId;

    public final void setId(final TranslationTableId anId) {
        this.id = anId;
        this.setModified(true);
    }

    public final TranslationTableId getId() {
        return this.id;
    }

    public final TranslationTableId getIdValue() {
        return this.getId();
    }

    /**
     * A third name for the key; it returns the same value as getId and getIdValue.
     */
    public final TranslationTableId getTableId() {
        return this.getId();
    }

    public void setLabel(final Label label) {
        this.label = label;
        this.setModified(true);
    }

    public Label getLabel() {
        return this.label;
    }

    public final Label label() {
        return this.getLabel();
    }

    public void setName(final LocalizedString name) {
        this.name = name;
        this.setModified(true);
    }

    public LocalizedString getName() {
        return this.name;
    }

    public final LocalizedString getDisplayName() {
        return this.getName();
    }

    /**
     * Flags the entity modified even when the flag keeps its current value.
     */
    public void setCustomizable(final boolean customizable) {
        this.customizable = customizable;
        this.setModified(true);
    }

    public boolean isCustomizable() {
        return this.customizable;
    }

    public void setTranslationTableBlobId(final BlobId translationTableBlobId) {
        this.translationTableBlobId = translationTableBlobId;
        this.setModified(true);
    }

    public BlobId getTranslationTableBlobId() {
        return this.translationTableBlobId;
    }

    /**
     * Despite the name, this returns the same BlobId as getTranslationTableBlobId, not the blob's
     * contents.
     */
    public final BlobId getTranslationTableBlob() {
        return this.getTranslationTableBlobId();
    }

    /**
     * Null clears the application id. An application whose getIdValue is null throws
     * IllegalArgumentException before the field or the modified flag changes.
     */
    public final void setApplication(final Application application) {
        if (application == null) {
            this.setApplicationId((ApplicationId) null);
        } else {
            if (application.getIdValue() == null) { throw new IllegalArgumentException(
                    "Given application is not a persistent entity."); }
            this.setApplicationId(application.getIdValue());
        }
    }

    public void setApplicationId(final ApplicationId anId) {
        this.applicationId = anId;
        this.setModified(true);
    }

    /**
     * Returns null without a session call when no application id is stored; otherwise each call
     * loads the Application through the session.
     */
    public final Application getApplication() {
        if (this.getApplicationId() == null) { return null; }
        return session().loadEntity(Application.class, this.getApplicationId());
    }

    public ApplicationId getApplicationId() {
        return this.applicationId;
    }

    /**
     * Returns the same loaded entity as getApplication, with the session lookup done again on each
     * call.
     */
    public final Application getApplicationEntityValue() {
        return this.getApplication();
    }

    public final ApplicationId getApplicationIdValue() {
        return this.getApplicationId();
    }
}
