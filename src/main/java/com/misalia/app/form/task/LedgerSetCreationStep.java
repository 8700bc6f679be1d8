package com.misalia.app.form.task;

import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.Cause;

/**
 * Creates a ledger set.
 */
class LedgerSetCreationStep extends StepTaskBase {

    final FormDocumentRetrieval owner;

    /**
     * インスタンスを生成する。
     *
     * @param  owner  親オブジェクト
     * @param  type  ステップ種別
     */
    LedgerSetCreationStep(FormDocumentRetrieval owner, Cause type) {
        super(owner, type);
        
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(CommandContext input) {
        owner.loadForm();
        logStep("Step1. Ledger set creation");
        // 1 is STATE_LOAD_DOCS, so the owner's next nextStep returns DocumentPreparationStep. If
        // loadForm throws, this line is not reached.
        owner.step = 1;
    }
}
