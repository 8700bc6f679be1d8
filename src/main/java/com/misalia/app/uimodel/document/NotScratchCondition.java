package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.Condition;

/**
 * Satisfied when the document is not created from scratch.
 */
class NotScratchCondition extends Condition {

    /**
     * The model whose creationMethod is tested.
     */
    final DocumentModel document;

    NotScratchCondition(DocumentModel model) {
        super();
        this.document = model;
    }

    @Override
    public boolean isSatisfied() {
        // A null method also counts as not scratch, so the template list stays disabled until
        // SCRATCH is picked.
        return document.creationMethod !=
                CreationMethod.SCRATCH;
    }
}
