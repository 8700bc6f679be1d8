package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.service.user.UserRemovedEvent;
import com.misalia.basis.rules.ChangeRule;

/**
 * {@link UserRemovedEvent} 通知ハンドラ。
 * 対象ユーザの設計・管理権限を削除する。
 */
final class AuthorityRemovalHandler extends ChangeRule<UserRemovedEvent> {

    /**
     * Runs once per removal event and deletes every grant the user holds.
     */
    @Override
    public void onDelete(UserRemovedEvent event) {
        Authority.deleteByUser(event.getUserId());
    }

}
