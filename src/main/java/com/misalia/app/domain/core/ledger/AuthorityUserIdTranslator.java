/*
 * Maps an authorization entry to its user's account ID, the key by which syncWithMaster's diff
 * pairs old and new entries. The translation only reads the entry's user, so entries must carry a
 * non-null user, which withUser guarantees beforehand.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.service.application.AuthorizationEntry;
import com.misalia.basis.util.collections.Translator;

/**
 * 設計・管理権限表のエントリをユーザ ID に変換する。
 */
class AuthorityUserIdTranslator implements Translator<AuthorizationEntry, Object>{

    /**
     * 権限設計・管理管理。
     */
    final AuthorizationManager manager;

    /**
     * インスタンス生成。
     *
     * @param manager 権限設計・管理管理。
     */
    AuthorityUserIdTranslator(
            final AuthorizationManager manager){
        this.manager = manager;
    }

    /**
     * エントリのユーザ ID を取得する。
     */
    public Object getAuthorityUserId(final AuthorizationEntry authority) {
        return authority.getUser().getUserAccountId();
    }

    @Override
    public Object translate(final AuthorizationEntry input) {
        return this.getAuthorityUserId(input);
    }
}
