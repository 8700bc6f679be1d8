/*
 * Describes one kind of submission package: its order, label and name, extra keys, Excel file name
 * and digest, form template text, form protection and two form-list switches. It also holds
 * references to a route definition, a main form list, a process definition, an Excel entity and
 * two optional form lists. Each reference is stored only as an id. A ...Ref setter copies the id
 * from a keyed entity or clears it on null, and a ...Ref getter loads the entity through session()
 * from that id or returns null. Most values also have a final ...Value getter that delegates to
 * the overridable getter.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.model.key.submission.PackageDefinitionId;
import com.misalia.app.model.types.submission.DefinitionId;
import com.misalia.app.api.model.definition.SubmissionRouteId;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.file.FileDigest;

/** Persistent submission package definition; every setter marks the entity as modified. */
@EntityAnnotation(name = "en;Submission Package Definition;ja;提出パッケージ定義")
public abstract class SubmissionPackageDefinition extends VersionedEntity {


    /**
     * Entity key. Its setter and getter are final, so subclasses cannot alter how the key is held.
     */
    @KeyAnnotation
    private PackageDefinitionId id;

    public final void setId(PackageDefinitionId id) {
        this.id = id;
        setModified(true);
    }

    public final PackageDefinitionId getId() {
        return this.id;
    }

    public final PackageDefinitionId getIdValue() {
        return getId();
    }


    /**
     * A primitive int, so an unset sequence reads as 0 rather than null.
     */
    @EntityAnnotation(name = "en;Sequence;ja;順序")
    @Required
    private int sequence;

    public void setSequence(int sequence) {
        this.sequence = sequence;
        setModified(true);
    }

    public int getSequence() {
        return this.sequence;
    }

    public final int getSequenceValue() {
        return getSequence();
    }


    @EntityAnnotation(name = "en;Package Label;ja;提出パッケージラベル")
    private Label packageLabel;

    public void setPackageLabel(Label packageLabel) {
        this.packageLabel = packageLabel;
        setModified(true);
    }

    public Label getPackageLabel() {
        return this.packageLabel;
    }

    public final Label getPackageLabelValue() {
        return getPackageLabel();
    }


    /**
     * Optional localized name. It may be null.
     */
    @EntityAnnotation(name = "en;Package Name;ja;提出パッケージ名")
    private LocalizedString packageName;

    public void setPackageName(LocalizedString packageName) {
        this.packageName = packageName;
        setModified(true);
    }

    public LocalizedString getPackageName() {
        return this.packageName;
    }

    public final LocalizedString getPackageNameValue() {
        return getPackageName();
    }


    /**
     * Held as a single free-form String. This class does not parse it or check its format.
     */
    @EntityAnnotation(name = "en;Additional Keys;ja;追加的キー")
    private String additionalKeys;

    public void setAdditionalKeys(String additionalKeys) {
        this.additionalKeys = additionalKeys;
        setModified(true);
    }

    public String getAdditionalKeys() {
        return this.additionalKeys;
    }

    public final String getAdditionalKeysValue() {
        return getAdditionalKeys();
    }


    /**
     * The annotation's display name is the generic "Boolean", so the field name is the only thing
     * here that marks its role. A primitive, so it defaults to false.
     */
    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @Required
    private boolean formProtected;

    public void setFormProtected(boolean formProtected) {
        this.formProtected = formProtected;
        setModified(true);
    }

    public boolean isFormProtected() {
        return this.formProtected;
    }


    /**
     * The file name and excelFileDigest are set independently. Nothing in this class checks that
     * the digest matches the named file.
     */
    @EntityAnnotation(name = "en;Excel File Name;ja;Excel ファイル名")
    private String excelFileName;

    public void setExcelFileName(String excelFileName) {
        this.excelFileName = excelFileName;
        setModified(true);
    }

    public String getExcelFileName() {
        return this.excelFileName;
    }

    public final String getExcelFileNameValue() {
        return getExcelFileName();
    }


    /**
     * Optional. It is left null until a setter assigns it.
     */
    @EntityAnnotation(name = "en;Excel File Digest;ja;Excel File ダイジェスト")
    private FileDigest excelFileDigest;

    public void setExcelFileDigest(FileDigest excelFileDigest) {
        this.excelFileDigest = excelFileDigest;
        setModified(true);
    }

    public FileDigest getExcelFileDigest() {
        return this.excelFileDigest;
    }

    public final FileDigest getExcelFileDigestValue() {
        return getExcelFileDigest();
    }


    /**
     * The form template of the package's Excel book as text (FormTemplate.parse reads it): its
     * label, then one line per variant.
     */
    @EntityAnnotation(name = "en;Form Template;ja;フォームテンプレート")
    private String formTemplate;

    /**
     * Stores the text as given, without parsing it. There is no getFormTemplateValue, so callers
     * use getFormTemplate.
     */
    public void setFormTemplate(String formTemplate) {
        this.formTemplate = formTemplate;
        setModified(true);
    }

    public String getFormTemplate() {
        return this.formTemplate;
    }


    /**
     * Stored independently of dataDefinitionFormListId. This class does not require that list to
     * be set when the flag is true.
     */
    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @Required
    private boolean usePackageFormListForDataDefinition;

    public void setUsePackageFormListForDataDefinition(boolean usePackageFormListForDataDefinition) {
        this.usePackageFormListForDataDefinition = usePackageFormListForDataDefinition;
        setModified(true);
    }

    public boolean isUsePackageFormListForDataDefinition() {
        return this.usePackageFormListForDataDefinition;
    }


    /**
     * Stored independently of calculationFormListId. Nothing here requires that list to be set
     * when the flag is true.
     */
    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @Required
    private boolean usePackageFormListForCalculation;

    public void setUsePackageFormListForCalculation(boolean usePackageFormListForCalculation) {
        this.usePackageFormListForCalculation = usePackageFormListForCalculation;
        setModified(true);
    }

    public boolean isUsePackageFormListForCalculation() {
        return this.usePackageFormListForCalculation;
    }



    /**
     * A null argument clears the route id. A RouteDefinition whose getIdValue is null throws
     * IllegalArgumentException before any field changes. Otherwise only its SubmissionRouteId is
     * kept.
     */
    public final void setSubmissionRouteRef(RouteDefinition routeDefinition) {
        if (routeDefinition == null) {
            setSubmissionRouteId((SubmissionRouteId)null);
        } else {
            if (routeDefinition.getIdValue() == null) {
                throw new IllegalArgumentException("Given submissionRoute is not a persistent entity.");
            }
            setSubmissionRouteId(routeDefinition.getIdValue());
        }
    }

    @EntityAnnotation(name = "en;Submission Route;ja;提出ルート定義")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = RouteDefinition.class)
    private SubmissionRouteId submissionRouteId;

    public void setSubmissionRouteId(SubmissionRouteId submissionRouteId) {
        this.submissionRouteId = submissionRouteId;
        setModified(true);
    }

    /**
     * Returns null when no route id is stored. Otherwise it calls session().loadEntity on each
     * call rather than caching the RouteDefinition.
     */
    public final RouteDefinition getSubmissionRouteRef() {
        if (getSubmissionRouteId() == null) return null;
        return session().loadEntity(RouteDefinition.class, getSubmissionRouteId());
    }

    public SubmissionRouteId getSubmissionRouteId() {
        return this.submissionRouteId;
    }

    public final RouteDefinition getSubmissionRouteRefValue() {
        return getSubmissionRouteRef();
    }

    public final SubmissionRouteId getSubmissionRouteIdValue() {
        return getSubmissionRouteId();
    }


    /**
     * Example: for a FormDefinition whose getIdValue returns id D, formListId becomes D and the
     * entity is marked modified. A later getFormListRef then loads a FormDefinition by D.
     */
    public final void setFormListRef(FormDefinition formDefinition) {
        if (formDefinition == null) {
            setFormListId((Document)null);
        } else {
            if (formDefinition.getIdValue() == null) {
                throw new IllegalArgumentException("Given formList is not a persistent entity.");
            }
            setFormListId(formDefinition.getIdValue());
        }
    }

    @EntityAnnotation(name = "en;Main Form List;ja;主フォームリスト")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = FormDefinition.class)
    private Document formListId;

    public void setFormListId(Document formListId) {
        this.formListId = formListId;
        setModified(true);
    }

    /**
     * Returns null only when formListId is null. Otherwise it loads the FormDefinition through the
     * session on each call.
     */
    public final FormDefinition getFormListRef() {
        if (getFormListId() == null) return null;
        return session().loadEntity(FormDefinition.class, getFormListId());
    }

    public Document getFormListId() {
        return this.formListId;
    }

    public final FormDefinition getFormListRefValue() {
        return getFormListRef();
    }

    public final Document getFormListIdValue() {
        return getFormListId();
    }


    /**
     * Stores the ManagementProcess's DefinitionId. Null clears it, and an unkeyed process throws
     * IllegalArgumentException.
     */
    public final void setProcessDefRef(ManagementProcess managementProcess) {
        if (managementProcess == null) {
            setProcessDefId((DefinitionId)null);
        } else {
            if (managementProcess.getIdValue() == null) {
                throw new IllegalArgumentException("Given processDef is not a persistent entity.");
            }
            setProcessDefId(managementProcess.getIdValue());
        }
    }

    @EntityAnnotation(name = "en;Business Process Definition;ja;業務プロセス定義")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ManagementProcess.class)
    private DefinitionId processDefId;

    public void setProcessDefId(DefinitionId processDefId) {
        this.processDefId = processDefId;
        setModified(true);
    }

    /**
     * Returns null without a session call when no DefinitionId is stored.
     */
    public final ManagementProcess getProcessDefRef() {
        if (getProcessDefId() == null) return null;
        return session().loadEntity(ManagementProcess.class, getProcessDefId());
    }

    public DefinitionId getProcessDefId() {
        return this.processDefId;
    }

    public final ManagementProcess getProcessDefRefValue() {
        return getProcessDefRef();
    }

    public final DefinitionId getProcessDefIdValue() {
        return getProcessDefId();
    }


    /**
     * Takes a ProcessCacheFlusher and stores its id as a ProcessSettings, the same type
     * SubmissionPackageExcel uses as its key. Null clears the id, and an unkeyed argument throws
     * before any change.
     */
    public final void setPackageXlRef(ProcessCacheFlusher processCacheFlusher) {
        if (processCacheFlusher == null) {
            setPackageXlId((ProcessSettings)null);
        } else {
            if (processCacheFlusher.getIdValue() == null) {
                throw new IllegalArgumentException("Given packageXl is not a persistent entity.");
            }
            setPackageXlId(processCacheFlusher.getIdValue());
        }
    }

    @EntityAnnotation(name = "en;Submission Package Excel;ja;提出パッケージExcel")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = ProcessCacheFlusher.class)
    private ProcessSettings packageXlId;

    public void setPackageXlId(ProcessSettings packageXlId) {
        this.packageXlId = packageXlId;
        setModified(true);
    }

    /**
     * Returns null when packageXlId is null. Otherwise it loads a ProcessCacheFlusher by that id
     * on each call.
     */
    public final ProcessCacheFlusher getPackageXlRef() {
        if (getPackageXlId() == null) return null;
        return session().loadEntity(ProcessCacheFlusher.class, getPackageXlId());
    }

    public ProcessSettings getPackageXlId() {
        return this.packageXlId;
    }

    public final ProcessCacheFlusher getPackageXlRefValue() {
        return getPackageXlRef();
    }

    public final ProcessSettings getPackageXlIdValue() {
        return getPackageXlId();
    }


    /**
     * Optional second FormDefinition reference, set the same way as setFormListRef. Null clears
     * it, and an unkeyed definition throws IllegalArgumentException.
     */
    public final void setDataDefinitionFormListRef(FormDefinition formDefinition) {
        if (formDefinition == null) {
            setDataDefinitionFormListId((Document)null);
        } else {
            if (formDefinition.getIdValue() == null) {
                throw new IllegalArgumentException("Given dataDefinitionFormList is not a persistent entity.");
            }
            setDataDefinitionFormListId(formDefinition.getIdValue());
        }
    }

    @EntityAnnotation(name = "en;Data Definition Form List;ja;提出データ範囲指定用フォームリスト")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = FormDefinition.class)
    private Document dataDefinitionFormListId;

    public void setDataDefinitionFormListId(Document dataDefinitionFormListId) {
        this.dataDefinitionFormListId = dataDefinitionFormListId;
        setModified(true);
    }

    /**
     * Returns null when no id is stored, and otherwise loads the FormDefinition through the
     * session on each call.
     */
    public final FormDefinition getDataDefinitionFormListRef() {
        if (getDataDefinitionFormListId() == null) return null;
        return session().loadEntity(FormDefinition.class, getDataDefinitionFormListId());
    }

    public Document getDataDefinitionFormListId() {
        return this.dataDefinitionFormListId;
    }

    public final FormDefinition getDataDefinitionFormListRefValue() {
        return getDataDefinitionFormListRef();
    }

    public final Document getDataDefinitionFormListIdValue() {
        return getDataDefinitionFormListId();
    }


    /**
     * Optional third FormDefinition reference. All three form-list fields share the Document id
     * type, so passing the wrong definition compiles and is stored without complaint.
     */
    public final void setCalculationFormListRef(FormDefinition formDefinition) {
        if (formDefinition == null) {
            setCalculationFormListId((Document)null);
        } else {
            if (formDefinition.getIdValue() == null) {
                throw new IllegalArgumentException("Given calculationFormList is not a persistent entity.");
            }
            setCalculationFormListId(formDefinition.getIdValue());
        }
    }

    @EntityAnnotation(name = "en;Calculation Form List;ja;計算用フォームリスト")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = FormDefinition.class)
    private Document calculationFormListId;

    public void setCalculationFormListId(Document calculationFormListId) {
        this.calculationFormListId = calculationFormListId;
        setModified(true);
    }

    /**
     * Returns null when calculationFormListId is null. Otherwise it loads the FormDefinition
     * through the session on each call.
     */
    public final FormDefinition getCalculationFormListRef() {
        if (getCalculationFormListId() == null) return null;
        return session().loadEntity(FormDefinition.class, getCalculationFormListId());
    }

    public Document getCalculationFormListId() {
        return this.calculationFormListId;
    }

    public final FormDefinition getCalculationFormListRefValue() {
        return getCalculationFormListRef();
    }

    public final Document getCalculationFormListIdValue() {
        return getCalculationFormListId();
    }


}
