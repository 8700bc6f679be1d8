/*
 * Carries a process definition's settings as a mutable bean: scalar settings use plain getters and
 * setters, while each collection is a final field created once. The list setters replace the
 * contents in place rather than the list itself, so a list obtained earlier from a getter sees the
 * new contents. The getters hand out the live lists for callers to change directly. The id is
 * readable under three names that all return the same field.
 */
package com.misalia.app.api.model.process;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.types.submission.DefinitionId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The editable copy of a process definition (a management process): its settings, its packages and
 * the choices its settings refer to (period units, form lists, routes). The version is the
 * definition's revision when the copy was taken; applying an older copy fails.
 */
public class ProcessSnapshot implements Labeled, Serializable {

    private static final long serialVersionUID = 1L;

    private DefinitionId id;
    private int version;
    private ApplicationId applicationId;
    private Label label;
    private LocalizedString name;
    private final List<Labeled> periodUnits = new ArrayList<>();
    private Labeled cyclePeriodUnit;
    private boolean allocatingPrivateLedgerEditionToFinalizer;
    private boolean disableLedgerOpenStatusInReflectingSubmissionData;
    private boolean prohibitWithdrawalOfApprovedSubmissions;
    /**
     * The factory gives each added package a fresh PackageSnapshot whose key is null, so isNew is
     * true for it until a key is set.
     */
    private final ItemList<PackageSnapshot> packages = new ItemList<>(PackageSnapshot::new, null);
    private final List<Labeled> formLists = new ArrayList<>();
    private final List<Labeled> routes = new ArrayList<>();

    public DefinitionId getId() { return id; }

    public void setId(DefinitionId id) { this.id = id; }

    /** The same as getId: the key the process definition is found by. */
    public DefinitionId getKey() { return id; }

    /** The same as getId. */
    public DefinitionId getDefinitionId() { return id; }

    public int getVersion() { return version; }

    public void setVersion(int version) { this.version = version; }

    public ApplicationId getApplicationId() { return applicationId; }

    public void setApplicationId(ApplicationId applicationId) { this.applicationId = applicationId; }

    /**
     * Unlike PackageSnapshot, the label is read only through label(), and there is no getLabel.
     */
    @Override
    public Label label() { return label; }

    public void setLabel(Label label) { this.label = label; }

    public LocalizedString getName() { return name; }

    public void setName(LocalizedString name) { this.name = name; }

    public List<Labeled> getPeriodUnits() { return periodUnits; }

    /**
     * Clears before copying, so the argument must be another collection. Passing getPeriodUnits()
     * itself empties it first and leaves the list empty, and a null argument throws from addAll
     * after the list is already cleared.
     */
    public void setPeriodUnits(Collection<? extends Labeled> units) {
        periodUnits.clear();
        periodUnits.addAll(units);
    }

    public Labeled getCyclePeriodUnit() { return cyclePeriodUnit; }

    public void setCyclePeriodUnit(Labeled cyclePeriodUnit) { this.cyclePeriodUnit = cyclePeriodUnit; }

    /**
     * The three ledger and withdrawal flags start false and are set independently, and nothing
     * here links them.
     */
    public boolean isAllocatingPrivateLedgerEditionToFinalizer() { return allocatingPrivateLedgerEditionToFinalizer; }

    public void setAllocatingPrivateLedgerEditionToFinalizer(boolean value) { this.allocatingPrivateLedgerEditionToFinalizer = value; }

    public boolean isDisableLedgerOpenStatusInReflectingSubmissionData() { return disableLedgerOpenStatusInReflectingSubmissionData; }

    public void setDisableLedgerOpenStatusInReflectingSubmissionData(boolean value) { this.disableLedgerOpenStatusInReflectingSubmissionData = value; }

    public boolean isProhibitWithdrawalOfApprovedSubmissions() { return prohibitWithdrawalOfApprovedSubmissions; }

    public void setProhibitWithdrawalOfApprovedSubmissions(boolean value) { this.prohibitWithdrawalOfApprovedSubmissions = value; }

    /** The packages in order; addNew appends an empty (new) package. */
    public ItemList<PackageSnapshot> getPackages() { return packages; }

    public List<Labeled> getFormLists() { return formLists; }

    /**
     * Follows the same clear-then-copy rule as setPeriodUnits, including the case of being passed
     * the list itself.
     */
    public void setFormLists(Collection<? extends Labeled> lists) {
        formLists.clear();
        formLists.addAll(lists);
    }

    public List<Labeled> getRoutes() { return routes; }

    /**
     * setRoutes follows the same clear-then-copy rule.
     */
    public void setRoutes(Collection<? extends Labeled> all) {
        routes.clear();
        routes.addAll(all);
    }
}
