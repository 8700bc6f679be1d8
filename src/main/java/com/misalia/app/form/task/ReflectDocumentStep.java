/*
 * The action run by FormDocumentReflection's first unit. It resolves the form, application and
 * participant from the owner's fields and saves the owner's document into the owner's ledger
 * edition. It then renders a report from the document content with the injected renderer. Both
 * outcomes go into the shared results list, the save result first.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.document.DocumentStructure;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.engine.core.model.LedgerRef;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.engine.core.render.RenderRequest;
import com.misalia.app.engine.core.render.RenderResult;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.task.ActionMode;
import com.misalia.basis.util.task.TaskAction;

import java.util.LinkedList;

/**
 * Reflects the document content through a form.
 */
class ReflectDocumentStep extends TaskAction {

    /**
     * 処理結果。
     */
    final LinkedList results;

    /**
     * タスク。
     */
    final FormDocumentReflection owner;

    /**
     * インスタンスを生成する。
     *
     * @param  owner  親オブジェクト
     * @param  mode  処理モード
     * @param  results  処理結果
     */
    ReflectDocumentStep(
        FormDocumentReflection owner, ActionMode mode, LinkedList results
    ) {
        super(mode);
        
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
        // The participant is looked up by the participant code the owner took from the document.
        Participant participant =
            app.getDirectory().getParticipants().get(owner.workspace);
        owner.logStep("APPLICATION=" + app.label() + ",PARTICIPANT=" + participant.label() +
                          ",FORM=" + definition.label() + ",LEDGER-EDITION-KEY=" +
                          owner.ledgerEdition);
        DocumentStructure formDocument =
            definition.structure();
        // One ledger reference serves both the save and the render, so both address the same
        // edition.
        LedgerRef ledgerRef =
            app.ledgerRef(owner.ledgerEdition);

        // ドキュメントを保存する。
        results.add(
            app.saveDocument(
                participant,
                owner.ledgerEdition,
                ledgerRef,
                formDocument,
                owner.document,
                true));

        // 帳票を描画する。
        RenderResult result =
            owner.renderer.render(
                new RenderRequest(
                    app,
                    participant,
                    owner.ledgerEdition,
                    ledgerRef,
                    formDocument,
                    owner.document.getContent(),
                    true,
                    false,
                    session,
                    describe()));
        // Cleared only after the content has been passed to the render request; if the save or the
        // render throws, the owner keeps the document.
        owner.document = null;
        // A null render result is skipped, while the save result is always added, so each run of
        // this step adds one or two entries.
        if (result != null) {
            results.add(result);
        }
    }
}
