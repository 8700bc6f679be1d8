/*
 * Carries one viewer's view of a workspace from the service that builds it to whoever reads it as
 * sheet assignments. The constructor takes every value at once and the final fields keep them.
 * Nothing is checked or derived here, so the builder decides whether the maps, sets and arrays
 * agree with packageIds and with each other.
 */
package com.misalia.app.api.model.submission;

import com.misalia.app.api.core.workflow.SubmissionStatus;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.common.DateRange;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A workspace's status as one viewer sees it: its packages (ids, descriptions, schedules, whether
 * each applies to all), the submissions with their status codes, the histories, which packages
 * the viewer may edit or view, and how many submissions the viewer may start, terminate, return,
 * cancel or edit, of how many in all.
 */
public final class WorkspaceStatus implements Serializable, com.misalia.app.model.core.workflow.SheetAssignments {

    private final LocalizedString ownerName;
    /**
     * Package ids in the caller's order; the per-package maps and sets below are keyed by the bare
     * PackageId, not by its labeled value.
     */
    private final List<LabeledValue<PackageId>> packageIds;
    private final Map<PackageId, String> descriptions;
    private final Map<PackageId, DateRange> schedules;
    private final Map<PackageId, Boolean> appliesToAll;
    /**
     * Arrays are held as passed, so changing an element afterwards changes this status too.
     */
    private final SubmissionRecord[] records;
    private final Map<PackageId, SubmissionStatus> packageStatuses;
    private final Map<PackageId, List<TrayHistoryEntry>> histories;
    private final StatusCode[] statusCodes;
    private final Set<PackageId> editablePackages;
    private final Set<PackageId> viewablePackages;
    /**
     * Per-action counts are taken as given; none is computed from the records or checked against
     * total here.
     */
    private final int startable;
    private final int terminable;
    private final int returnable;
    private final int cancelable;
    private final int editable;
    private final int total;

    public WorkspaceStatus(final LocalizedString ownerName, final List<LabeledValue<PackageId>> packageIds,
            final Map<PackageId, String> descriptions, final Map<PackageId, DateRange> schedules,
            final Map<PackageId, Boolean> appliesToAll, final SubmissionRecord[] records,
            final Map<PackageId, SubmissionStatus> packageStatuses,
            final Map<PackageId, List<TrayHistoryEntry>> histories, final StatusCode[] statusCodes,
            final Set<PackageId> editablePackages, final Set<PackageId> viewablePackages, final int startable,
            final int terminable, final int returnable, final int cancelable, final int editable, final int total) {
        // Each argument is stored as the same reference, with no copy, null check or validation.
        this.ownerName = ownerName;
        this.packageIds = packageIds;
        this.descriptions = descriptions;
        this.schedules = schedules;
        this.appliesToAll = appliesToAll;
        this.records = records;
        this.packageStatuses = packageStatuses;
        this.histories = histories;
        this.statusCodes = statusCodes;
        this.editablePackages = editablePackages;
        this.viewablePackages = viewablePackages;
        this.startable = startable;
        this.terminable = terminable;
        this.returnable = returnable;
        this.cancelable = cancelable;
        this.editable = editable;
        this.total = total;
    }

    @Override
    public String toString() {
        // Only the owner name and the package list appear, so two statuses that differ only in
        // counts or records print alike.
        return ownerName + ":" + packageIds;
    }
}
