package com.misalia.app.form.task;

import com.misalia.basis.entity.TaskInput;
import com.misalia.basis.server.StepMode;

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
    LedgerSetCreationStep(FormDocumentRetrieval owner, StepMode type) {
        super(owner, type);
        
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run(TaskInput input) {
        owner.loadForm();
        logStep("Step1. Ledger set creation");
        // 1 is STATE_LOAD_DOCS, so the owner's next nextStep returns SecondProcessStep. If
        // loadForm throws, this line is not reached.
        owner.step = 1;
    }
}
