package com.misalia.app.domain.core.cache;

import com.misalia.app.api.auth.account.Account;
import com.misalia.basis.rules.ChangeRule;

/**
 * {@link Account}の削除時に、そのキーに紐づく多要素認証レコードを削除するリスナ。
 *
 */
public final class FactorDeleteListener extends ChangeRule<Account> {

    /**
     * Runs on every account removal. The account must be non-null, since its key is read.
     */
    @Override
    public void onDelete(final Account place) {

        FactorRecord.deleteByUserId(place.getSnapshot().getId());
    }
}
