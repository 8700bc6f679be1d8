/*
 * The action placed into PackageDocumentReflection's results list. It resolves the form,
 * application, participant and workspace from the owner and logs them. It then asks the workspace
 * to reflect the owner's document into the package under the owner's ledger edition, appending the
 * outcome to the same list.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.task.ActionMode;
import com.misalia.basis.util.task.TaskAction;

import java.util.LinkedList;

/**
 * Reflects a package document.
 */
class ReflectPackageStep extends TaskAction {

    /**
     * 処理結果。
     */
    final LinkedList results;

    /**
     * タスク。
     */
    final PackageDocumentReflection owner;

    /**
     * インスタンスを生成する。
     *
     * @param  owner  親オブジェクト
     * @param  option  処理オプション
     * @param  results  処理結果
     */
    ReflectPackageStep(
        PackageDocumentReflection owner, ActionMode option, LinkedList results
    ) {
        super(option);
        
        this.owner = owner;
        this.results = results;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute() {
        AppSession session =
            ServiceLocator.lookup(SessionService.class).getSession(owner.application);
        DocumentModel definition =
            session.getFormRepository().findFormById(owner.form);
        Application app =
            session.application();
        // The owner's filter is the participant key here, and it is passed again as the first
        // argument of reflectDocument.
        Participant participant =
            app.getDirectory().getParticipants().get(owner.filter);
        SubmissionTray2 workspace =
            session.getContexts().findWorkspace(owner.workspace);
        owner.logStep("APPLICATION=" + app.label() + ",PARTICIPANT=" + participant.label() +
                          ",WORKSPACE=" + workspace.getLedgerText() + ",FORM=" +
                          definition.label() + ",PACKAGE=" + owner.formRef);
        results.add(
            workspace.reflectDocument(
                owner.filter,
                owner.formRef,
                owner.form,
                owner.document,
                owner.ledger,
                describe()));
        // Cleared after the workspace call returns; a throw leaves the owner holding the document.
        owner.document = null;
    }
}
