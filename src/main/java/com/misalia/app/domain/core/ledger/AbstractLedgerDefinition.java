/*
 * Holds a ledger definition as a versioned entity keyed by a LedgerDefinitionId and owned by an
 * application. Besides plain values (a unique label, a localized name, two flags and a
 * configuration generation counter), it stores two references only as ids: an optional base ledger
 * definition of the same kind and the required parent application. Each setter assigns and then
 * calls setModified(true). Entity setters reject entities whose id is null, and entity getters
 * return null when no id is stored and otherwise load the target through session() on each call.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.UniqueAnnotation;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

@EntityAnnotation(name = "en;Ledger Definition;ja;元帳定義")
public abstract class AbstractLedgerDefinition extends VersionedEntity {
    /**
     * Key of the definition; getDefinitionId returns it, and setLedgerDef and setBaseLedgerDef
     * read a definition's getDefinitionId to store a reference to it.
     */
    @KeyAnnotation
    private LedgerDefinitionId id;

    public final void setId(LedgerDefinitionId id) {
        this.id = id;
        setModified(true);
    }

    public final LedgerDefinitionId getId() {
        return id;
    }

    /** @see #getId() */
    public final LedgerDefinitionId getDefinitionId() {
        return getId();
    }

    /**
     * ラベル。
     */
    @Required
    @UniqueAnnotation
    @EntityAnnotation(name = "en;Label;ja;ラベル")
    private Label label;

    public void setLabel(Label label) {
        this.label = label;
        setModified(true);
    }

    public Label getLabel() {
        return label;
    }

    /** @see #getLabel() */
    public final Label label() {
        return getLabel();
    }

    /**
     * 名称。
     */
    @Required
    @EntityAnnotation(name = "en;Name;ja;名称")
    private LocalizedString name;

    public void setName(LocalizedString name) {
        this.name = name;
        setModified(true);
    }

    public LocalizedString getName() {
        return name;
    }

    /** @see #getName() */
    public final LocalizedString getNameValue() {
        return getName();
    }

    /**
     * 注記用の元帳かどうか。
     */
    @Required
    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    private boolean isNoteLedger;

    /**
     * Primitive flag, false until set; the setter and getter keep the "is" prefix of the field, so
     * the accessor pair is setNoteLedger and isNoteLedger.
     */
    public void setNoteLedger(boolean isNoteLedger) {
        this.isNoteLedger = isNoteLedger;
        setModified(true);
    }

    public boolean isNoteLedger() {
        return isNoteLedger;
    }

    /**
     * Primitive flag, false until set. Nothing in this class ties it to isNoteLedger; the two are
     * stored and read independently.
     */
    @Required
    @EntityAnnotation(name = "en;Apply Dense Index to Note Dimension;ja;注記ディメンションがあれば、それに密インデックスを適用する")
    private boolean applyDenseIndexToNoteDimension;

    public void setApplyDenseIndexToNoteDimension(boolean applyDenseIndexToNoteDimension) {
        this.applyDenseIndexToNoteDimension = applyDenseIndexToNoteDimension;
        setModified(true);
    }

    public boolean isApplyDenseIndexToNoteDimension() {
        return applyDenseIndexToNoteDimension;
    }

    /**
     * 元帳構成世代。
     */
    @Required
    @EntityAnnotation(name = "en;Ledger Config Generation;ja;元帳構成世代")
    private int configGeneration;

    /**
     * Stored as given, with no range or ordering check, so a caller may set any int, including a
     * lower value than before; a new instance holds 0 until set.
     */
    public void setConfigGeneration(int configGeneration) {
        this.configGeneration = configGeneration;
        setModified(true);
    }

    public int getConfigGeneration() {
        return configGeneration;
    }

    /** @see #getConfigGeneration() */
    public final int getConfigGenerationValue() {
        return getConfigGeneration();
    }

    /**
     * 基底元帳参照。
     */
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = LedgerDefinition.class)
    @EntityAnnotation(name = "en;Base Ledger Definition;ja;基底元帳")
    private LedgerDefinitionId baseLedgerDefId;

    /**
     * Null clears the base reference; a non-null definition must have a definition id, otherwise
     * IllegalArgumentException is thrown and baseLedgerDefId stays unchanged.
     */
    public final void setBaseLedgerDef(LedgerDefinition baseLedgerDef) {
        if (baseLedgerDef == null)
            setBaseLedgerDefId(null);
        else {
            if (baseLedgerDef.getDefinitionId() == null)
                throw new IllegalArgumentException("Given baseLedgerDef is not a persistent entity.");
            setBaseLedgerDefId(baseLedgerDef.getDefinitionId());
        }
    }

    public void setBaseLedgerDefId(LedgerDefinitionId baseLedgerDefId) {
        this.baseLedgerDefId = baseLedgerDefId;
        setModified(true);
    }

    /**
     * Returns null when no base id is stored; otherwise loads a LedgerDefinition through session()
     * on each call, using the id from the overridable getBaseLedgerDefId.
     */
    public final LedgerDefinition getBaseLedgerDef() {
        return getBaseLedgerDefId() == null ? null : session().loadEntity(LedgerDefinition.class, getBaseLedgerDefId());
    }

    public LedgerDefinitionId getBaseLedgerDefId() {
        return baseLedgerDefId;
    }

    /** @see #getBaseLedgerDef() */
    public final LedgerDefinition getBaseLedgerDefObject() {
        return getBaseLedgerDef();
    }

    /** @see #getBaseLedgerDefId() */
    public final LedgerDefinitionId getBaseLedgerDefIdValue() {
        return getBaseLedgerDefId();
    }

    @Parent
    @Required
    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    private ApplicationId applicationId;

    /**
     * Null clears the owner; an Application whose getId is null is rejected with
     * IllegalArgumentException before applicationId changes.
     */
    public final void setApplication(Application application) {
        if (application == null)
            setApplicationId(null);
        else {
            if (application.getId() == null)
                throw new IllegalArgumentException("Given application is not a persistent entity.");
            setApplicationId(application.getId());
        }
    }

    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
        setModified(true);
    }

    public final Application getApplication() {
        return getApplicationId() == null ? null : session().loadEntity(Application.class, getApplicationId());
    }

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    /** @see #getApplication() */
    public final Application getApplicationObject() {
        return getApplication();
    }

    /** @see #getApplicationId() */
    public final ApplicationId getApplicationIdValue() {
        return getApplicationId();
    }
}
