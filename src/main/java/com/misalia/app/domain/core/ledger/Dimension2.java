/*
 * Abstract persistent base for a dimension entity. It holds the key, label, dimension type, model
 * blob id, and two references: to a borrowed dimension and to the hosting application. Each
 * reference is stored only as an id. Entity-form setters copy the id from a given entity, and
 * entity-form getters load the entity through the session from that id. Many getters are final
 * aliases that read through the overridable plain accessors, so an override changes every alias at
 * once.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.basis.label.Label;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.Displayed;
import com.misalia.basis.annotation.Mandatory;
import com.misalia.basis.blob.BlobId;
import com.misalia.basis.blob.VersionedEntity;

/**
 * Each setter marks the entity modified so the session saves the change. EntityAnnotation names are
 * language;text pairs.
 */
@EntityAnnotation(name = "en;Dimension Definition;ja;ディメンション定義")
public abstract class Dimension2 extends VersionedEntity {
    /**
     * getDimensionId and getIdValue both return this through getId, so all three always agree.
     */
    @KeyAnnotation
    private OwnerDimensionId id;

    @Displayed
    @EntityAnnotation(name = "en;Label;ja;ラベル")
    private Label label;

    @EntityAnnotation(name = "en;Dimension Type;ja;ディメンションタイプ")
    private DimensionType2 dimensionType;

    /**
     * The blob id and the hosting application are the two mandatory fields.
     */
    @Mandatory
    @EntityAnnotation(name = "en;FP BlOB ID;ja;FP BLOB ID")
    private BlobId dimensionBlobId;

    @EntityAnnotation(name = "en;Borrowed Dimension;ja;借用されたディメンション")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Dimension.class)
    private OwnerDimensionId borrowedDimensionId;

    @Parent
    @Mandatory
    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    private ApplicationId applicationId;

    /**
     * The entity is marked modified even when the new value equals the old one.
     */
    public final void setId(OwnerDimensionId id) {
        this.id = id;
        setModified(true);
    }

    public final OwnerDimensionId getId() {
        return id;
    }

    public final OwnerDimensionId getDimensionId() {
        return getId();
    }

    /** The id, as the entities that refer to a dimension read it. */
    public final OwnerDimensionId getIdValue() {
        return getId();
    }

    // Label

    public void setLabel(Label newLabel) {
        // Dimension overrides this with an empty method and writes the label only through
        // super.setLabel in setDimension, so the stored label follows the model.
        label = newLabel;
        setModified(true);
    }

    public Label getLabelValue() {
        return label;
    }

    /**
     * Final, but it reads through the overridable getLabelValue, so an override there also changes
     * label().
     */
    public final Label label() {
        return getLabelValue();
    }

    // Dimension Type

    public void setDimensionType(DimensionType2 newDimensionType) {
        // Dimension overrides this with an empty method as well; the type is written through
        // super.setDimensionType from setDimension.
        dimensionType = newDimensionType;
        setModified(true);
    }

    public DimensionType2 getDimensionTypeValue() {
        return dimensionType;
    }

    public final DimensionType2 getDimensionTypeText() {
        return getDimensionTypeValue();
    }

    // FP BlOB ID

    public void setDimensionBlobId(BlobId newDimensionBlobId) {
        // Dimension.setDimension passes either the id of a freshly written blob or null when the
        // model is cleared.
        dimensionBlobId = newDimensionBlobId;
        setModified(true);
    }

    public BlobId getDimensionBlobValue() {
        return dimensionBlobId;
    }

    public final BlobId getDimensionBlob() {
        return getDimensionBlobValue();
    }

    // Borrowed Dimension

    public final void setBorrowedDimension(Dimension newBorrowedDimension) {
        // Null clears the reference. A dimension without an id throws instead of storing a null
        // reference; for example, new Dimension() before setId is rejected.
        if (newBorrowedDimension == null) {
            setBorrowedDimensionId(null);
        } else if (newBorrowedDimension.getDimensionId() != null) {
            setBorrowedDimensionId(newBorrowedDimension.getDimensionId());
        } else {
            throw new IllegalArgumentException("Given borrowedDimension is not a persistent entity.");
        }
    }

    /**
     * setBorrowedDimension stores its value through this setter, so an override here affects both
     * ways of setting the reference.
     */
    public void setBorrowedDimensionId(OwnerDimensionId newBorrowedDimensionId) {
        borrowedDimensionId = newBorrowedDimensionId;
        setModified(true);
    }

    /**
     * This looks the entity up again on every call. A null id returns null without a lookup.
     */
    public final Dimension getBorrowedDimension() {
        // The id comes through the overridable getBorrowedDimensionId, so an override there also
        // changes which entity is loaded.
        OwnerDimensionId id = getBorrowedDimensionId();
        if (id == null) {
            return null;
        }
        return session().loadEntity(Dimension.class, id);
    }

    public OwnerDimensionId getBorrowedDimensionId() {
        return borrowedDimensionId;
    }

    public final Dimension getBorrowedDimensionValue() {
        return getBorrowedDimension();
    }

    public final OwnerDimensionId getBorrowedDimensionIdValue() {
        return getBorrowedDimensionId();
    }

    // Hosting Application

    public final void setHostingApplication(Application newHostingApplication) {
        // Same rule as setBorrowedDimension: null clears the reference, and an application without
        // an id is rejected.
        if (newHostingApplication == null) {
            setApplicationId((ApplicationId) null);
        } else if (newHostingApplication.getId() != null) {
            setApplicationId(newHostingApplication.getId());
        } else {
            throw new IllegalArgumentException("Given application is not a persistent entity.");
        }
    }

    /**
     * setHostingApplication also ends here, so both ways of setting the parent share one write and
     * one modified mark.
     */
    public void setApplicationId(ApplicationId newApplication) {
        applicationId = newApplication;
        setModified(true);
    }

    /**
     * This looks the application up again on every call. A null id returns null without a lookup.
     */
    public final Application getHostingApplication() {
        ApplicationId id = getApplicationId();
        if (id == null) {
            return null;
        }
        return session().loadEntity(Application.class, id);
    }

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    public final Application getHostingApplicationValue() {
        return getHostingApplication();
    }

    /**
     * Like the other Value and Text aliases, this is final and reads through the overridable plain
     * getter.
     */
    public final ApplicationId getApplicationIdValue() {
        return getApplicationId();
    }
}
