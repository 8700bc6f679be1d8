package com.misalia.app.domain.entity.design;

import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.types.Reference;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.lang.FileContent;

import java.util.List;

/**
 * A process definition as the Manager's process definition page edits it: the server's
 * {@link ProcessSnapshot}. Its packages are the page's form rows
 * ({@link FormEntry}: form list, label, name, Excel file, submission route, hidden forms), its cycle period
 * unit is the chosen "form" among the period units, and its three switches are the page's flags.
 * The rows are written back into the packages by {@link #storeForms()} before the definition is sent.
 */
public class PackageData extends ProcessSnapshot implements com.misalia.app.domain.model.design.PackageInfo {

    private static final long serialVersionUID = 1L;

    private transient ItemList<FormEntry> forms;

    /** The package that each row was read from. */
    private transient java.util.Map<FormEntry, PackageSnapshot> origins;

    /** A copy of the snapshot that the server gave. */
    public PackageData(final ProcessSnapshot snapshot) {
        setId(snapshot.getId());
        setVersion(snapshot.getVersion());
        setApplicationId(snapshot.getApplicationId());
        setLabel(snapshot.label());
        setName(snapshot.getName());
        setPeriodUnits(snapshot.getPeriodUnits());
        setCyclePeriodUnit(snapshot.getCyclePeriodUnit());
        setAllocatingPrivateLedgerEditionToFinalizer(snapshot.isAllocatingPrivateLedgerEditionToFinalizer());
        setDisableLedgerOpenStatusInReflectingSubmissionData(snapshot.isDisableLedgerOpenStatusInReflectingSubmissionData());
        setProhibitWithdrawalOfApprovedSubmissions(snapshot.isProhibitWithdrawalOfApprovedSubmissions());
        getPackages().addAll(snapshot.getPackages());
        setFormLists(snapshot.getFormLists());
        setRoutes(snapshot.getRoutes());
    }

    /** The packages as the page's rows, in the packages' order. */
    public ItemList<FormEntry> getForms() {
        if (forms == null) {
            forms = new ItemList<>(FormEntry::new, null);
            origins = new java.util.IdentityHashMap<>();
            for (final PackageSnapshot pkg : getPackages()) {
                final FormEntry row = new FormEntry();
                row.setLabel(pkg.getLabel());
                row.setName(pkg.getName());
                row.setForms((Reference) pkg.getFormList());
                row.setSubmissionRoute((Reference) pkg.getSubmissionRoute());
                row.setFileName(pkg.getExcelFileName());
                row.setFormsHidden(pkg.isHideForms());
                row.setRequired(pkg.isUsePackageFormListForDataDefinition());
                row.setExcelItems((Reference) pkg.getDataDefinitionFormList());
                row.setHidden(pkg.isUsePackageFormListForCalculation());
                row.setRouteItems((Reference) pkg.getCalculationFormList());
                origins.put(row, pkg);
                forms.add(row);
            }
        }
        return forms;
    }

    /** Writes the rows back into the packages: each row keeps its own package, a new row adds one, a package without a row goes. */
    public void storeForms() {
        if (forms == null) {
            return;
        }
        getPackages().clear();
        for (int i = 0; i < forms.size(); i++) {
            final FormEntry row = forms.get(i);
            PackageSnapshot pkg = origins.get(row);
            if (pkg == null) {
                pkg = getPackages().addNew();
            } else {
                getPackages().add(pkg);
            }
            pkg.setLabel(row.getLabel());
            pkg.setName(row.getName());
            pkg.setFormList((Labeled) row.getForms());
            pkg.setSubmissionRoute((Labeled) row.getSubmissionRoute());
            pkg.setHideForms(row.isFormsHidden());
            pkg.setUsePackageFormListForDataDefinition(row.isRequired());
            pkg.setDataDefinitionFormList((Labeled) row.getExcelItems());
            pkg.setUsePackageFormListForCalculation(row.isHidden());
            pkg.setCalculationFormList((Labeled) row.getRouteItems());
            if (row.getFileContent() != null || row.getFileName() == null) {
                pkg.setExcelFileName(row.getFileName());
                pkg.setExcelFileContent(row.getFileContent() == null ? null : new FileContent(row.getFileContent().getData()));
            }
        }
    }

    /** The period units that the cycle may be chosen from. */
    public List<Labeled> getAvailableForms() {
        return getPeriodUnits();
    }

    /** The cycle period unit chosen. */
    public Reference getForm() {
        return (Reference) getCyclePeriodUnit();
    }

    public void setForm(final Reference form) {
        setCyclePeriodUnit((Labeled) form);
    }

    /** The form lists that a package may show. */
    public List<Labeled> getFormItems() {
        return getFormLists();
    }

    public boolean isFirstFlag() {
        return isAllocatingPrivateLedgerEditionToFinalizer();
    }

    public void setFirstFlag(final boolean flag) {
        setAllocatingPrivateLedgerEditionToFinalizer(flag);
    }

    public boolean isSecondFlag() {
        return isDisableLedgerOpenStatusInReflectingSubmissionData();
    }

    public void setSecondFlag(final boolean flag) {
        setDisableLedgerOpenStatusInReflectingSubmissionData(flag);
    }

    public boolean isThirdFlag() {
        return isProhibitWithdrawalOfApprovedSubmissions();
    }

    public void setThirdFlag(final boolean flag) {
        setProhibitWithdrawalOfApprovedSubmissions(flag);
    }

    // The definition as the Manager's process design page (PackageEditModel) edits it.

    /** The form list that the page chose for the process; it is not stored with the definition. */
    private transient com.misalia.basis.model.data.ItemRef formRef;

    /** The rows of the definition's packages, as the page's items. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ItemList<com.misalia.app.domain.model.design.PackageItem> getItems() {
        return (ItemList) getForms();
    }

    /** The submission routes that a package's route is chosen from. */
    @Override
    public List<?> getHeaderList() {
        return getRoutes();
    }

    /** The form lists that a package's lists are chosen from. */
    @Override
    public List<?> getSelectionItems() {
        return getFormLists();
    }

    /** The labels of the dimensions that a package's access may name: the definition keeps none. */
    @Override
    public java.util.Set<com.misalia.basis.label.Label> getLabelSet() {
        return java.util.Collections.emptySet();
    }

    @Override
    public com.misalia.basis.model.data.ItemRef getFormRef() {
        return formRef;
    }

    @Override
    public void setFormRef(com.misalia.basis.model.data.ItemRef formRef) {
        this.formRef = formRef;
    }

    /** Names the process in each language. */
    @Override
    public void setFormGroup(com.misalia.basis.kernel.domain.LocalizedText formGroup) {
        setName(formGroup == null ? null : com.misalia.basis.label.LocalizedString.fromPairs(formGroup.toPairs()));
    }

    @Override
    public boolean isPrimary() {
        return isAllocatingPrivateLedgerEditionToFinalizer();
    }

    @Override
    public void setPrimary(boolean primary) {
        setAllocatingPrivateLedgerEditionToFinalizer(primary);
    }

    @Override
    public boolean isSecondary() {
        return isDisableLedgerOpenStatusInReflectingSubmissionData();
    }

    @Override
    public void setSecondary(boolean secondary) {
        setDisableLedgerOpenStatusInReflectingSubmissionData(secondary);
    }

    @Override
    public boolean isTertiary() {
        return isProhibitWithdrawalOfApprovedSubmissions();
    }

    @Override
    public void setTertiary(boolean tertiary) {
        setProhibitWithdrawalOfApprovedSubmissions(tertiary);
    }
}
