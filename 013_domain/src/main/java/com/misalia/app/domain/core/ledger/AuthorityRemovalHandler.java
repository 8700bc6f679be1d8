package com.misalia.app.domain.core.ledger;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.rules.ChangeRule;

/**
 * {@link UserAccount} 通知ハンドラ。
 * 対象ユーザの設計・管理権限を削除する。
 */
final class AuthorityRemovalHandler extends ChangeRule<UserAccount> {

    /**
     * Runs once per removal event and deletes every grant the user holds.
     */
    @Override
    public void onDelete(UserAccount event) {
        Authority.deleteByUser(event.getId());
    }

}
