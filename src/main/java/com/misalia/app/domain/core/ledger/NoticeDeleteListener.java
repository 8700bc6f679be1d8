package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.rules.ChangeRule;

/**
 * 削除される参加者をお知らせの宛先から外すリスナ。
 */
public final class NoticeDeleteListener extends ChangeRule<Criteria> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDelete(Criteria subject) {

        // Runs when a Criteria is deleted, before its participant row goes, and deletes the notice
        // recipient rows that refer to that participant.
        Notice.deleteParticipants(subject.getOwner());

    }

}
