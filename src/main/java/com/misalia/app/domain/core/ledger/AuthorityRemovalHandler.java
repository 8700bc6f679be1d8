/*
 * Account change rule whose delete callback removes every design/management authority held by the
 * deleted account's user.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.auth.account.Account;
import com.misalia.basis.rules.ChangeRule;

/**
 * {@link Account} 通知ハンドラ。
 * 対象ユーザの設計・管理権限を削除する。
 */
final class AuthorityRemovalHandler extends ChangeRule<Account> {

    @Override
    public void onDelete(Account event) {
        Authority.deleteByUser(event.getSnapshot().getId());
    }

}
