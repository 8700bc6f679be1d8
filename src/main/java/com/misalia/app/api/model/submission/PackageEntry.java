package com.misalia.app.api.model.submission;

import com.misalia.app.api.model.service.ExecutorInfo;
import com.misalia.app.api.model.tray.TrayKey;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.TimestampValue;

import java.io.Serializable;

/**
 * One row of a workspace's package status list: a package and a submitter, the status of the
 * submitter's latest submission, who is in charge and who acted last, and what the viewer may do
 * with it. It is a row that the contributor's status list may check ({@code SelectableEntry}).
 */
public final class PackageEntry implements Serializable, com.misalia.app.model.core.workflow.PackageStatusEntry,
        com.misalia.app.domain.model.contrib.SelectableEntry {

    private final LabeledValue<PackageId> packageDefId;
    private final LabeledValue<ParticipantId> submitter;
    private final StatusCode statusSummary;
    private final ExecutorInfo inChargeUser;
    private final ExecutorInfo currentExecutor;
    private final TimestampValue currentStatusTime;
    private final StatusCode currentStatus;
    private final LabeledValue<ParticipantId> currentLocation;
    private final ItemState currentRole;
    private final TrayKey attachedTray;
    private final SubmissionRecord record;
    private final boolean startPermitted;
    private final boolean terminatePermitted;
    private final boolean returnPermitted;
    private final boolean cancelPermitted;
    private final boolean editPermitted;

    public PackageEntry(final LabeledValue<PackageId> packageDefId, final LabeledValue<ParticipantId> submitter,
            final StatusCode statusSummary, final ExecutorInfo inChargeUser, final ExecutorInfo currentExecutor,
            final TimestampValue currentStatusTime, final StatusCode currentStatus,
            final LabeledValue<ParticipantId> currentLocation, final ItemState currentRole,
            final TrayKey attachedTray, final SubmissionRecord record, final boolean startPermitted,
            final boolean terminatePermitted, final boolean returnPermitted, final boolean cancelPermitted,
            final boolean editPermitted) {
        this.packageDefId = packageDefId;
        this.submitter = submitter;
        this.statusSummary = statusSummary;
        this.inChargeUser = inChargeUser;
        this.currentExecutor = currentExecutor;
        this.currentStatusTime = currentStatusTime;
        this.currentStatus = currentStatus;
        this.currentLocation = currentLocation;
        this.currentRole = currentRole;
        this.attachedTray = attachedTray;
        this.record = record;
        this.startPermitted = startPermitted;
        this.terminatePermitted = terminatePermitted;
        this.returnPermitted = returnPermitted;
        this.cancelPermitted = cancelPermitted;
        this.editPermitted = editPermitted;
    }

    @Override
    public String toString() {
        return packageDefId + ":" + submitter + ":" + statusSummary;
    }

    /**
     * By column: the package, the submitting participant, the submission's status, the status where
     * it stands now, the user in charge, the user who acted last, when, where it stands, the role
     * there.
     */
    @Override
    public Object getValue(final int column) {
        switch (column) {
        case 0:
            return packageDefId;
        case 1:
            return submitter;
        case 2:
            return statusSummary;
        case 3:
            return currentStatus;
        case 4:
            return inChargeUser;
        case 5:
            return currentExecutor;
        case 6:
            return currentStatusTime;
        case 7:
            return currentLocation;
        case 8:
            return currentRole;
        default:
            throw new IndexOutOfBoundsException(String.valueOf(column));
        }
    }

    public boolean isStartPermitted() {
        return startPermitted;
    }

    public boolean isTerminatePermitted() {
        return terminatePermitted;
    }

    public boolean isReturnPermitted() {
        return returnPermitted;
    }

    public boolean isCancelPermitted() {
        return cancelPermitted;
    }
}
