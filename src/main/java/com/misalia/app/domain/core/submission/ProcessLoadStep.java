/*
 * Submits the owner's tray for the owner's period, stores the new submission's id on the owner,
 * and queues loading of related submissions as a read-write task on the owner's pending queue.
 * Notifications are added only when the owner's period equals the loaded process's period, and
 * structure submissions only when the submission's structure is nested.
 */
package com.misalia.app.domain.core.submission;

import java.util.ArrayList;
import java.util.List;

class ProcessLoadStep extends com.misalia.basis.util.codec.AbstractTask {
    final TrayLoadState owner;

    ProcessLoadStep(TrayLoadState owner, com.misalia.basis.util.codec.LockMode lockMode) {
        super(lockMode);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            com.misalia.app.api.core.service.MasterService masterSvc =
                    com.misalia.basis.service.ServiceLocator
                    . get(com.misalia.app.api.core.service.MasterService.class);
            // The account found by the owner's entityKey is passed as the submitting account to
            // submit and to both collectors.
            com.misalia.app.domain.core.cache.UserAccount tray = com.misalia.basis.service.ServiceLocator.get(com.misalia.app.api.auth.account.UserAccountService.class).getOperations().getAccount(this.owner.entityKey);
            // The loaded process's criteria are passed as the user argument to both collectors.
            com.misalia.app.api.core.model.Criteria user = this.owner.loadedProcess.getCriteria();

            com.misalia.app.api.core.model.Criteria startPeriod = this.owner.loadedProcess
                    .getChangeEvent().criteria()
                    .forOwner(this.owner.period);

            // The tray is reloaded from the session by its current key before submit, so
            // owner.tray must already hold a tray with a key.
            this.owner.tray = SubmissionTray2.session()
                    .loadEntity(SubmissionTray.class, this.owner.tray.getId());
            // Submitted with the current timestamp and the owner's contents and snapshot, which
            // must be filled on the owner before this step.
            Submission dest = this.owner.tray.submit(startPeriod, tray,
                    com.misalia.basis.label.TimestampValue.now(), this.owner.contents, this.owner.snapshot);
            this.owner.candidate = dest.getId();
            List allSubmissions = new ArrayList<>();
            // For example, when the owner's period is the process's own period, notifications are
            // collected; for any other period this list part stays empty.
            if (com.misalia.basis.util.lang.ObjectUtil.equal(this.owner.period, this.owner.loadedProcess.getPeriod())) {
                allSubmissions.addAll(SubmissionTray2.createNotifications(masterSvc, this.owner.tray,
                        com.misalia.app.api.core.workflow.Page.DEFAULT, startPeriod, tray, user));
            }
            com.misalia.app.api.model.process.Structure structure = dest.getStructure();
            if (structure.getType() == com.misalia.app.api.model.process.StructureType.NESTED) {
                allSubmissions.addAll(SubmissionTray2.collectStructureSubmissions(
                        masterSvc,
                        this.owner.tray, com.misalia.app.api.core.workflow.Page.DEFAULT, startPeriod, tray, user,
                        structure.getElements()));
            }
            // scheduleLoad is called even when the list is empty; a null wrapped task queues
            // nothing.
            com.misalia.basis.util.codec.Task process = com.misalia.basis.util.codec.Tasks.wrap(
                    masterSvc.scheduleLoad(allSubmissions),
                    com.misalia.basis.util.codec.LockMode.READ_WRITE);
            if (process != null) {
                this.owner.pendingProcesses.add(process);
            }
        } catch (BooleanMessage ex) {
            // Only the primary message of the BooleanMessage is carried into the rethrown
            // exception.
            throw new com.misalia.basis.error.WrappedIoException(ex.getPrimaryMessage());
        }
    }
}
