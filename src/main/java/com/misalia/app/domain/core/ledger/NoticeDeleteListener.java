package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.rules.ChangeRule;

/**
 * アプリケーションに属するお知らせを検索するリスナ。
 */
public final class NoticeDeleteListener extends ChangeRule<Criteria> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDelete(Criteria subject) {

        // Runs when a Criteria is deleted and looks up notices by its application id.
        Notice.findByApplication(subject.getApplicationId());

    }

}
