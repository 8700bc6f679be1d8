/*
 * A multi-step task that builds one form document per ledger edition for a participant and point
 * of view, then exposes the results through FormDocumentSource. createStep dispatches on the step
 * field, which the step objects advance; LedgerSetCreationStep, for one, runs loadForm and then
 * sets the field to 1. loadForm fills the transient session-derived fields, createRows opens a
 * builder and an edit for each ledger, and finishLoad turns the builders into documents and clears
 * those references. Only the non-transient fields are kept when the task is serialized: documents,
 * label key, distributions, version and encoded structure.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.document.Position;
import com.misalia.app.common.document.Document;
import com.misalia.app.common.document.DocumentBuilder;
import com.misalia.app.common.document.DocumentStructure;
import com.misalia.app.common.document.PersonalizationContext;
import com.misalia.app.common.label.DimensionRequest;
import com.misalia.basis.label.Label;
import com.misalia.app.common.label.LabelSource;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.label.LabeledValue;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.Cause;
import com.misalia.basis.server.StepUnit;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.util.codec.TextUtils;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import com.misalia.basis.message.LocalizedText;


/**
 * Retrieves a document based on the form reference.
 */
public class FormDocumentRetrieval extends FormTaskBase implements FormDocumentSource {

    /**
     * エントリ種別。
     */
    static final MessageLogger ENTRY_TYPE =
        new MessageLogger(FormDocumentRetrieval.class, ActionCodes.logger);

    /** 状態：初期 */
    private static final int STATE_INIT = 0;

    /** 状態：第2ステップ */
    private static final int STATE_LOAD_DOCS = 1;

    /** 状態：第3ステップ */
    private static final int STATE_LOAD_LEDGERS = 2;

    /** 状態：第4ステップ */
    private static final int STATE_BUILD_ROWS = 3;

    /** 状態：完了 */
    private static final int STATE_DONE = 9;

    /**
     * 処理ステップ。
     */
    int step =
        STATE_INIT;

    /**
     * フォーム形式。
     */
    private final com.misalia.app.api.model.form.Document form;

    /**
     * POV。
     */
    private final PointOfView pov;

    /**
     * 参加者コード。
     */
    private final ParticipantId participantCode;

    /**
     * 編集キー。
     */
    private final EditionKey[] ledgerEditions;

    /**
     * 読取専用フラグ。
     */
    private final boolean readOnly;

    /**
     * デプロイメント分散情報。
     */
    private LabeledValue<ApplicationId> applicationDistribution;

    /**
     * フォーム構造の分散情報。
     */
    private LabeledValue<com.misalia.app.api.model.form.Document> formDistribution;

    /**
     * バージョン。
     */
    private int version;

    /**
     * 次元要求。
     */
    private DimensionRequest dimensionRequest;

    /**
     * ドキュメントの配列。
     */
    private Document[] documents;

    /**
     * フォーム構造の符号化文字列。
     */
    private String documentKey;

    /**
     * 表示用ラベル値。
     */
    private String labelKey;

    /**
     * フォームの構造。
     */
    private transient DocumentStructure formDocument;

    /**
     * フォーム情報。
     */
    private transient DocumentModel formInfo;

    /**
     * 参加者インスタンス。
     */
    private transient Criteria participant;

    /**
     * 台帳の配列。
     */
    private transient LocalLedger[] ledgers;

    /**
     * 文書生成器配列。
     */
    private transient DocumentBuilder[] documentBuilders;

    /**
     * ラベル供給インスタンス。
     */
    private transient LabelSource ledgerSource;

    /**
     * 式コンテキスト。
     */
    private transient ExpressionContext expressionContext;

    /**
     * インスタンスを生成する。
     *
     * @param  parent  親コンテキスト
     * @param  form  フォーム形式
     * @param  version  バージョン
     * @param  participantCode  参加者コード
     * @param  pov  POV
     * @param  dimensionRequest  次元要求
     * @param  readOnly  読取専用フラグ
     * @param  ledgerEditions  分岐ごとの編集キー
     */
    public FormDocumentRetrieval(
        ApplicationId parent, com.misalia.app.api.model.form.Document form, int version, ParticipantId participantCode,
        PointOfView pov, DimensionRequest dimensionRequest, boolean readOnly, EditionKey... ledgerEditions
    ) {
        super(parent);
        
        this.form = form;
        // Not final: finishLoad replaces it with the stored form version when the two differ.
        this.version = version;
        this.participantCode = participantCode;
        this.pov = pov;
        // Null entries are dropped here, so every later loop over ledgerEditions can index it
        // without null checks.
        this.ledgerEditions = compactLedgers(ledgerEditions);
        this.dimensionRequest = dimensionRequest;
        this.readOnly = readOnly;
    }

    /**
     * 台帳情報を詰める。
     *
     * @param  source  台帳編集の候補
     * @return  null を除いた配列
     */
    private EditionKey[] compactLedgers(EditionKey[] source) {
        // Example: (k1, null, k2) becomes [k1, k2], and a call with no editions gives an empty
        // array. Passing a null array itself makes Arrays.stream throw NullPointerException.
        return Arrays.stream(source)
            .filter(Objects::nonNull)
            .toArray(EditionKey[]::new);
    }


// FormTaskBase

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
        StepUnit next;

        // Each state maps to one step object with the Cause shown. A step value outside 0 to 3,
        // STATE_DONE included, gives null.
        switch (step) {
        case STATE_INIT:
            next = new StepUnit(new LedgerSetCreationStep(this, Cause.PRIMARY));
            break;

        case STATE_LOAD_DOCS:
            next = new StepUnit(new DocumentPreparationStep(this, Cause.SECONDARY));
            break;

        case STATE_LOAD_LEDGERS:
            next = new StepUnit(new DocumentPopulationStep(this, Cause.PRIMARY));
            break;

        case STATE_BUILD_ROWS:
            next = new StepUnit(new PostProcessingStep(this, Cause.SECONDARY));
            break;

        default:
            next = null;
            break;
        }

        return next;
    }

    /**
     * フォームと台帳を読み込む。
     */
    final void loadForm() {
        AppSession session =
            ServiceLocator.lookup(SessionService.class).getSession(application);
        ChangeEvent app =
            session.application();
        // The form is resolved by the stored key. formInfo supplies the structure here and the
        // distribution and version in finishLoad, so it must stay set until finishLoad clears it.
        formInfo = session.getFormRepository().findFormById(form);
        applicationDistribution = session.application().getDistribution();

        // フォームの構造を取得する。
        formDocument = formInfo.structure();
        // createRows reuses this participant for its personalization context, so loadForm must run
        // before createRows.
        participant = session.getContext().getApplication().getParticipantProvider().findByKey(participantCode);

        ledgerSource = app.labelSource();

        // その他の参照を取得する。
        expressionContext = app.expressionContext();

        // 台帳を取得する。
        if (!hasAllDocumentKeys(formDocument)) {
            // When the POV lacks a value for any form axis, no ledger is fetched at all.
            // createRows then makes no builders, and the document array ends up with length zero.
            ledgers = new LocalLedger[0];
        } else {
            // There is one ledger per edition key, in the same order, so ledgers[i],
            // documentBuilders[i] and documents[i] all belong to ledgerEditions[i].
            ledgers = new LocalLedger[ledgerEditions.length];

            for (int ledgerIndex = 0;
                ledgerIndex < ledgerEditions.length;
                ++ ledgerIndex)
            {
                ledgers[ledgerIndex] =
                    session.getContext().findLedger(participant, ledgerEditions[ledgerIndex]);
            }
        }
        // The POV is printed only when it is non-null and has members; otherwise its field in the
        // log line is left empty.
        logStep("APPLICATION=" + app.label() + ",PARTICIPANT=" + participant.label() +
                    ",FORM=" + formInfo.label() + ",EDITION-KEY=\"" +
                    TextUtils.joinArray(ledgerEditions) + "\"," + "POV=" + ((pov != null && pov.getMemberCount() != 0) ? pov : ""));
    }

    /**
     * POV がフォームのすべての軸に値を持つことを確認する。
     *
     * @return  すべてに存在する場合は true、そうでない場合は false
     */
    private boolean hasAllDocumentKeys(DocumentStructure formDocument) {

        // 軸の ID ごとに POV の値があるか確認する。
        for (Position stem : (List<Position>) (List) formDocument.getAxes()) {
            String stemKey = stem.getId();
            // A null POV fails on the first axis. Example: axes A and B with a POV holding only A
            // returns false at B. A form with no axes returns true even when the POV is null.
            if (pov == null || pov.get(Label.of(stemKey)) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 台帳の数に応じたドキュメントのインスタンスを生成する。
     */
    final void createRows() {
        // Needs participant, ledgers, formDocument and expressionContext, all set by loadForm.
        PersonalizationContext p13nContext =
            participant.personalization();
        documentBuilders = new DocumentBuilder[ledgers.length];

        // 台帳ごとに、ドキュメントのインスタンスを生成する。

        for (int rowIndex = 0;
            rowIndex < ledgers.length; ++ rowIndex)
        {

            // ドキュメントのインスタンスを生成する。
            LocalLedger ledger = ledgers[rowIndex];
            DocumentBuilder builder = new DocumentBuilder(formDocument, ledger, pov, p13nContext, expressionContext);

            // Read-only retrieval freezes every ledger except the CURRENT edition; the CURRENT
            // ledger is not frozen.
            if (readOnly && !EditionKey.CURRENT.equals(ledger.getEdition())) {
                ledger.freeze();
            }
            // Editing is begun on every ledger, frozen or not, and closeRows later closes each
            // builder's editor.
            ledger.beginEdit();
            documentBuilders[rowIndex] = builder;
        }
    }

    /**
     * 各ビルダーの編集を閉じる。
     */
    final void closeRows() {
        // documentBuilders must still be set, as createRows leaves it. After finishLoad has nulled
        // it, this loop throws NullPointerException.
        for (DocumentBuilder row : documentBuilders) {
            row.getEditor().close();
        }
    }

    /**
     * 後処理をする。
     */
    final void finishLoad() {
        try {
            // Documents are collected before the finally block clears documentBuilders.
            documents = collectDocuments();
            // ledgerSource and dimensionRequest must still be set here, and both are nulled below,
            // so finishLoad works once per loadForm.
            labelKey = ledgerSource.resolve(dimensionRequest).getKey();
            formDistribution = formInfo.distribution();
            // Example: a caller that sent version 3 while the stored form is at 5 receives the
            // encoded structure and version 5. If both are 5, documentKey is null and the version
            // stays unchanged.
            if (formInfo.version() != version) {
                documentKey = formInfo.structure().encode();
                version = formInfo.version();

            } else {
                documentKey = null;
            }

        } finally {
            // Cleared whether or not the block above threw, so the builders, form info, label
            // source and dimension request are dropped after every attempt.
            dimensionRequest = null;
            documentBuilders = null;
            formInfo = null;
            ledgerSource = null;
        }
    }

    /**
     * ドキュメントの配列をまとめる。
     *
     * @return  ドキュメントの配列
     */
    private Document[] collectDocuments() {
        // Null when createRows never ran or when finishLoad has already cleared the builders.
        if (documentBuilders == null) {
            return null;

        } else {
            Document[] documents =
                new Document[documentBuilders.length];
            int resultIndex = 0; 
            for (DocumentBuilder builder : documentBuilders) {
                // A null builder leaves a null slot, but the index still advances, so each
                // document keeps the position of its ledger.
                if (builder != null) {
                    documents[resultIndex] = builder.build();
                }
                ++ resultIndex;
            }
            return documents;
        }
    }


// FormDocumentSource

    /**
     * {@inheritDoc}
     */
    @Override
    public Label getLabel() {
        // labelKey is set by finishLoad and is null before that.
        return Label.of(labelKey);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Document[] getDocuments() {
        return documents;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LabeledValue<ApplicationId> getApplicationDistribution() {
        return applicationDistribution;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LabeledValue<com.misalia.app.api.model.form.Document> getFormDistribution() {
        return formDistribution;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public com.misalia.app.api.model.form.Document getForm() {
        return form;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getVersion() {
        return version;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentStructure getDocumentSet() {
        // The structure is rebuilt from documentKey on every call. finishLoad leaves that key null
        // when the caller's version already matched.
        return DocumentStructure.decode(documentKey);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LocalizedText getTitle() {
        return new LocalizedName(
            new String[][]{
                { "en", "Retrieve Form-based Document" },
                { "ja", "フォームによるドキュメント取得" }
            });
    }

    @Override
    protected String getKey() {
        // A null POV is joined as the text null by string concatenation, whereas the log line in
        // loadForm prints nothing for it.
        return application + "," + participantCode + "," +
                   form + ",\"" + TextUtils.joinArray(ledgerEditions) + "\"," + pov;
    }
}
