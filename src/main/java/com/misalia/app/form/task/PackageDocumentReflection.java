/*
 * A single-step task that writes one document into a package of a workspace. Its first createStep
 * call builds a ReflectPackageStep and puts that step into a results list. It then returns a unit
 * over that list, scoped to the application and the given ledger edition. The step appends the
 * workspace's reflection result to the same list, and clears document after use. Every later
 * createStep call returns null.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.document.Document;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.engine.core.model.LedgerScopes;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.server.StepSequence;
import com.misalia.basis.server.StepUnit;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.basis.util.task.ActionMode;
import java.util.LinkedList;
import com.misalia.basis.message.LocalizedText;


/**
 * Reflects a package document.
 */
public final class PackageDocumentReflection extends FormTaskBase {

    /** タスク種別。 */
    private static final Class type =
        PackageDocumentReflection.class;

    /** ロガー。 */
    private static final TraceLogger logger =
        new TraceLogger(type);
    
    /** 状態：初期 */
    private static final int STATE_INIT = 0;
    
    /** 状態：完了 */
    private static final int STATE_DONE = 9;

    /**
     * フォームリストフィルタ。
     */
    final ParticipantId filter;

    /**
     * ワークスペース。
     */
    final WorkspaceId workspace;

    /**
     * パッケージ参照キー。
     */
    final PackageId formRef;

    /**
     * フォーム。
     */
    final com.misalia.app.api.model.form.Document form;

    /**
     * ドキュメント。
     */
    Document document;

    /**
     * 分岐編集キー。
     */
    final EditionKey ledger;

    /**
     * 状態。
     */
    private int state =
        STATE_INIT;

    /**
     * インスタンスを生成する。
     *
     * @param  parent  親コンテキスト
     * @param  filter  フォームリストフィルタ
     * @param  workspace  ワークスペース
     * @param  formRef  パッケージ参照キー
     * @param  form  フォーム
     * @param  ledger  台帳編集キー
     * @param  document  ドキュメント
     */
    public PackageDocumentReflection(
        ApplicationId parent, ParticipantId filter,
        WorkspaceId workspace, PackageId formRef,
        com.misalia.app.api.model.form.Document form,
        EditionKey ledger,
        Document document
    ) {
        super(parent);
        
        this.filter = filter;
        this.workspace = workspace;
        this.formRef = formRef;
        this.form = form;
        this.ledger = ledger;
        // Not final: ReflectPackageStep sets it to null once the workspace has received it.
        this.document = document;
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
            LinkedList results =
                new LinkedList<>();
            // The step is the first element of the list it is also given, so its own result lands
            // after it in that list.
            results.add(
                new ReflectPackageStep(this, ActionMode.STANDARD, results));
            // State moves straight to DONE, so this is the only unit the task ever yields.
            state = STATE_DONE;
            output =
                new StepUnit(
                    new StepSequence(results),
                    LedgerScopes.of(application, ledger));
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
                { "en", "Reflect Package Document" },
                { "ja", "パッケージドキュメント反映" }
            });
    }

    @Override
    protected String getKey() {
        // The key omits the filter and the document. Two reflections of different documents into
        // the same workspace, package, form and edition therefore share a key.
        return application + "," + workspace + "," + formRef + "," + form + "," + ledger;
    }
}
