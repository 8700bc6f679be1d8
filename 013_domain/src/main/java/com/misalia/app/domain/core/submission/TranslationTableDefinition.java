package com.misalia.app.domain.core.submission;

import com.misalia.app.domain.core.ledger.Application;
import com.misalia.app.model.key.ledger.ApplicationId;
import com.misalia.app.model.key.submission.TranslationTableId;
import com.misalia.basis.annotation.Id;
import com.misalia.basis.annotation.Lazy;
import com.misalia.basis.annotation.Localized;
import com.misalia.basis.annotation.Reference;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.annotation.Searchable;
import com.misalia.basis.persistence.BlobRef;
import com.misalia.basis.persistence.EntityLookup;
import com.misalia.basis.persistence.PersistentEntity;
import com.misalia.basis.types.values.Geometry;
import com.misalia.basis.types.values.Label;

/**
 * Abstract persistent entity for a translation table. The table data is referenced through a
 * BlobRef rather than held in a field, and the hosting application is held only by its key.
 */
@Localized("en;Translation Table Definition;ja;変換テーブル定義")
public abstract class TranslationTableDefinition extends PersistentEntity {

    @Id
    private TranslationTableId id;
    @Localized("en;Label;ja;ラベル")
    @Required
    @Searchable
    private Label              label;
    @Localized("en;Name;ja;名称")
    @Required
    private Geometry           name;
    /**
     * A primitive boolean, so it reads false until set.
     */
    @Localized("en;Is customizable;ja;カスタマイズ可否")
    @Required
    private boolean            customizable;
    @Localized("en;FP BlOB ID;ja;FP BLOB ID")
    @Required
    private BlobRef     translationTableBlobId;
    @Localized("en;Hosting Application;ja;所属アプリケーション")
    @Required
    @Reference(Application.class)
    @Lazy
    private ApplicationId      applicationId;

    /**
     * Marks the entity modified on each call, even for an equal key.
     */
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

    public void setName(final Geometry name) {
        this.name = name;
        this.setModified(true);
    }

    public Geometry getName() {
        return this.name;
    }

    public final Geometry getDisplayName() {
        return this.getName();
    }

    public void setCustomizable(final boolean customizable) {
        this.customizable = customizable;
        this.setModified(true);
    }

    public boolean isCustomizable() {
        return this.customizable;
    }

    /**
     * Stores the reference only. Nothing checks that it points to an existing blob, and null is
     * accepted.
     */
    public void setTranslationTableBlobId(final BlobRef translationTableBlobId) {
        this.translationTableBlobId = translationTableBlobId;
        this.setModified(true);
    }

    public BlobRef getTranslationTableBlobId() {
        return this.translationTableBlobId;
    }

    /**
     * Despite the name, this returns the same BlobRef as getTranslationTableBlobId, not the blob's
     * contents.
     */
    public final BlobRef getTranslationTableBlob() {
        return this.getTranslationTableBlobId();
    }

    /**
     * Null clears the application key. An application without a key throws
     * IllegalArgumentException, and the field keeps its previous value.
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
     * Null key returns null without a lookup. Otherwise every call performs a new
     * EntityLookup.find.
     */
    public final Application getApplication() {
        if (this.getApplicationId() == null) { return null; }
        return EntityLookup.find(Application.class, this.getApplicationId());
    }

    public ApplicationId getApplicationId() {
        return this.applicationId;
    }

    /**
     * Same result as getApplication.
     */
    public final Application getApplicationEntityValue() {
        return this.getApplication();
    }

    public final ApplicationId getApplicationIdValue() {
        return this.getApplicationId();
    }
}
