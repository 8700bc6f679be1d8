/*
 * Holds one package's settings as plain fields, each read and written through a getter and setter
 * pair. No setter checks or copies its argument, so the snapshot shares whatever object the caller
 * passes in. The key is the only field with meaning beyond its own value: isNew reads it to tell a
 * saved package from an unsaved one. The data definition and calculation settings each pair a
 * boolean with a form list field that starts null.
 */
package com.misalia.app.api.model.process;

import com.misalia.app.api.model.definition.PackageKey;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.lang.FileContent;

import java.io.Serializable;

/**
 * The editable copy of one package definition of a process definition snapshot. A package added to
 * the snapshot has no key until it is saved.
 */
public class PackageSnapshot implements Labeled, Serializable {

    private static final long serialVersionUID = 1L;

    private PackageKey key;
    private Label label;
    private LocalizedString name;
    private Labeled formList;
    private ResponsibilityKeys additionalKeys;
    private Labeled submissionRoute;
    private boolean hideForms;
    private String excelFileName;
    private FileContent excelFileContent;
    /**
     * Both use flags start true only for an object built with new. Default deserialization runs no
     * field initializers of a Serializable class, so a stream that lacks these fields leaves them
     * false.
     */
    private boolean usePackageFormListForDataDefinition = true;
    private Labeled dataDefinitionFormList;
    private boolean usePackageFormListForCalculation = true;
    private Labeled calculationFormList;

    public PackageKey getKey() { return key; }

    public void setKey(PackageKey key) { this.key = key; }

    /**
     * Derived from the key alone: after setKey(null) a saved package counts as new again, and
     * setting any non-null key makes it not new.
     */
    public boolean isNew() { return key == null; }

    @Override
    public Label label() { return label; }

    /**
     * Returns the same field as label(), which Labeled requires, so setLabel changes both.
     */
    public Label getLabel() { return label; }

    public void setLabel(Label label) { this.label = label; }

    public LocalizedString getName() { return name; }

    public void setName(LocalizedString name) { this.name = name; }

    public Labeled getFormList() { return formList; }

    public void setFormList(Labeled formList) { this.formList = formList; }

    public ResponsibilityKeys getAdditionalKeys() { return additionalKeys; }

    public void setAdditionalKeys(ResponsibilityKeys additionalKeys) { this.additionalKeys = additionalKeys; }

    public Labeled getSubmissionRoute() { return submissionRoute; }

    public void setSubmissionRoute(Labeled submissionRoute) { this.submissionRoute = submissionRoute; }

    public boolean isHideForms() { return hideForms; }

    public void setHideForms(boolean hideForms) { this.hideForms = hideForms; }

    public String getExcelFileName() { return excelFileName; }

    public void setExcelFileName(String excelFileName) { this.excelFileName = excelFileName; }

    /**
     * The file name and content are set separately, and nothing here keeps them in step, so either
     * may be null while the other is set.
     */
    public FileContent getExcelFileContent() { return excelFileContent; }

    public void setExcelFileContent(FileContent excelFileContent) { this.excelFileContent = excelFileContent; }

    public boolean isUsePackageFormListForDataDefinition() { return usePackageFormListForDataDefinition; }

    public void setUsePackageFormListForDataDefinition(boolean value) { this.usePackageFormListForDataDefinition = value; }

    public Labeled getDataDefinitionFormList() { return dataDefinitionFormList; }

    public void setDataDefinitionFormList(Labeled dataDefinitionFormList) { this.dataDefinitionFormList = dataDefinitionFormList; }

    public boolean isUsePackageFormListForCalculation() { return usePackageFormListForCalculation; }

    public void setUsePackageFormListForCalculation(boolean value) { this.usePackageFormListForCalculation = value; }

    public Labeled getCalculationFormList() { return calculationFormList; }

    public void setCalculationFormList(Labeled calculationFormList) { this.calculationFormList = calculationFormList; }
}
