/*
 * A two-stage task that saves one document into a ledger edition of an application and renders the
 * matching report. Its first createStep call builds a ReflectDocumentStep, plus a second unit over
 * the same results list that step fills, scoped to the application and the document's ledger
 * edition. The second call hands out that unit and every later call returns null. The workspace
 * and edition are read from the document at construction, and the step clears the document field
 * after rendering.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.document.Document;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.engine.core.model.LedgerScopes;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.engine.core.render.RendererBinding;
import com.misalia.app.engine.core.render.ReportRenderer;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.inject.Injectable;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.server.StepSequence;
import com.misalia.basis.server.StepUnit;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.basis.util.task.ActionMode;
import java.util.LinkedList;
import javax.inject.Inject;
import com.misalia.basis.message.LocalizedText;



/**
 * Reflects the document content through a form.
 */
public class FormDocumentReflection extends FormTaskBase implements Injectable {

    /**
     * タスク種別。
     */
    private static final Class type =
        FormDocumentReflection.class;

    /**
     * ロガー。
     */
    private static final TraceLogger logger =
        new TraceLogger(type);
    
    /** 状態：初期 */
    private static final int STATE_INIT = 0;
    
    /** 状態：実行中 */
    private static final int STATE_RUNNING = 1;
    
    /** 状態：完了 */
    private static final int STATE_DONE = 9;

    /**
     * フォーム。
     */
    final com.misalia.app.api.model.form.Document form;

    /**
     * ワークスペース。
     */
    final ParticipantId workspace;

    /**
     * ドキュメント。
     */
    Document document;

    /**
     * 分岐編集キー。
     */
    final EditionKey ledgerEdition;

    /**
     * 帳票描画サービス。
     */
    @Inject
    @RendererBinding
    transient ReportRenderer renderer;

    /**
     * 状態。
     */
    private int state =
        STATE_INIT;

    /**
     * 処理結果。
     */
    private CommandStep pendingResult;

    /**
     * インスタンスを生成する。
     *
     * @param  parent  親コンテキスト
     * @param  form  フォーム
     * @param  document  ドキュメント
     */
    public FormDocumentReflection(
        ApplicationId parent, com.misalia.app.api.model.form.Document form,
        Document document
    ) {
        super(parent);
        
        this.form = form;
        this.document = document;
        // The participant code and ledger edition are copied out here because ReflectDocumentStep
        // later sets document to null, while getKey and the ledger scope still need them.
        this.workspace = document.getParticipantCode();
        this.ledgerEdition = document.getLedgerEdition();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCacheable() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CommandStep createStep() {
        CommandStep output;
        switch (state) {
        case STATE_INIT:
            // The same list instance goes to the step, which adds the save result and any render
            // result to it, and to the pending unit built just below.
            LinkedList results =
                new LinkedList<>();
            ReflectDocumentStep doStep =
                new ReflectDocumentStep(this, ActionMode.STANDARD, results);
            pendingResult =
                new StepUnit(new StepSequence(results),
                    LedgerScopes.of(application, ledgerEdition));
            // Only the pending unit carries the LedgerScopes scope; the unit returned now runs the
            // reflection step itself without one.
            state = STATE_RUNNING;
            output = new StepUnit(new StepSequence(doStep));
            break;

        case STATE_RUNNING:
            output = pendingResult;
            // Cleared so a later call cannot hand out the same unit again; any state other than
            // INIT or RUNNING yields null.
            pendingResult = null;
            state = STATE_DONE;
            break;

        default:
            output = null;
            break;
        }

        return output;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LocalizedText getTitle() {
        return new LocalizedName(
            new String[][]{
                { "en", "Reflect Document Content thru Form" },
                { "ja", "フォームを用いたドキュメント内容反映" }
            });
    }

    @Override
    protected String getKey() {
        // The key combines application, participant code, form and ledger edition, all of them
        // fixed at construction.
        return application + "," + workspace + "," + form + "," + ledgerEdition;
    }
}
