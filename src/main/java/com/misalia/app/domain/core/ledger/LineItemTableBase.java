/*
 * Holds the stored state of a line item table: a key, a label, a localized name, two required
 * integers, and references to an owner dimension and a hosting application. Each setter stores its
 * value and calls setModified(true), so any write, even of an unchanged value, marks the entity as
 * modified. References are kept only as id fields. The entity-typed setters check the entity and
 * pull out its id, and the entity-typed getters ask session() to load the target by that id each
 * time they are called.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.LineItemTableId;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.basis.annotation.Indexed;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.blob.EntityRegistry;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Line Item Table;ja;ラインアイテム表")
public abstract class LineItemTableBase extends VersionedEntity {

    /**
     * The key's setter and getter are final, so subclasses cannot change how the key is stored or
     * read.
     */
    @KeyAnnotation
    private LineItemTableId id;

    public final void setId(LineItemTableId v) {
        id = v;
        setModified(true);
    }

    public final LineItemTableId getId() {
        return id;
    }

    /**
     * Each ...Value getter delegates to the matching plain getter, so an override of a non-final
     * getter such as getLabel is also what getLabelValue returns.
     */
    public final LineItemTableId getIdValue() {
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

    public final Label getLabelValue() {
        return getLabel();
    }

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
     * As a primitive int, generation reads 0 on a new instance until it is set, even though it is
     * marked required, and maxItemId behaves the same way.
     */
    @EntityAnnotation(name = "en;Line Item Table Generation;ja;ラインアイテム表世代")
    @Required
    private int generation;

    public void setGeneration(int v) {
        generation = v;
        setModified(true);
    }

    public int getGeneration() {
        return generation;
    }

    public final int getGenerationValue() {
        return getGeneration();
    }

    @EntityAnnotation(name = "en;Item Id;ja;アイテムID")
    @Required
    private int maxItemId;

    public void setMaxItemId(int v) {
        maxItemId = v;
        setModified(true);
    }

    public int getMaxItemId() {
        return maxItemId;
    }

    public final int getMaxItemIdValue() {
        return getMaxItemId();
    }

    @EntityAnnotation(name = "en;Owner Dimension;ja;所有者指定用ディメンション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Dimension.class)
    private OwnerDimensionId ownerDimensionId;

    /**
     * A null argument clears the reference. A dimension whose getId() is null throws
     * IllegalArgumentException before any field or flag changes. Otherwise only the id is kept,
     * and it goes through setOwnerDimensionId, so an override of that setter also sees this path.
     */
    public final void setOwnerDimension(Dimension ownerDimension) {
        if (ownerDimension == null) {
            setOwnerDimensionId((OwnerDimensionId) null);
        } else {
            if (ownerDimension.getId() == null) {
                throw new IllegalArgumentException("Given ownerDimension is not a persistent entity.");
            }
            setOwnerDimensionId(ownerDimension.getId());
        }
    }

    public void setOwnerDimensionId(OwnerDimensionId v) {
        ownerDimensionId = v;
        setModified(true);
    }

    /**
     * Returns null without touching the session when no id is stored. Otherwise the result is
     * whatever session().loadEntity gives for that id, not the object that was passed to
     * setOwnerDimension.
     */
    public final Dimension getOwnerDimension() {
        if (getOwnerDimensionId() == null) {
            return null;
        }
        return session().loadEntity(Dimension.class, getOwnerDimensionId());
    }

    public OwnerDimensionId getOwnerDimensionId() {
        return ownerDimensionId;
    }

    public final Dimension getOwnerDimensionValue() {
        return getOwnerDimension();
    }

    public final OwnerDimensionId getOwnerDimensionIdValue() {
        return getOwnerDimensionId();
    }

    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    @Parent
    private ApplicationId applicationId;

    public final void setApplication(Application application) {
        if (application == null) {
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
     * Same shape as getOwnerDimension: a null id gives null, and any other id is loaded as an
     * Application through session().
     */
    public final Application getApplication() {
        if (getApplicationId() == null) {
            return null;
        }
        return session().loadEntity(Application.class, getApplicationId());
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
