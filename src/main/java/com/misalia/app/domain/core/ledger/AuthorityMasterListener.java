package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.service.application.AuthorizationEntry;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.app.common.master.AttributeSetter;

/**
 * 設計・管理権限のマスタエントリを設定する。
 */
class AuthorityMasterListener extends ChangeRecorder<AuthorizationEntry> {

    /**
     * 権限設計・管理管理。
     */
    final AuthorizationManager manager;

    /**
     * インスタンス生成。
     *
     * @param manager 権限設計・管理管理。
     */
    AuthorityMasterListener(
            final AuthorizationManager manager){
        this.manager = manager;
    }


    /**
     * Field filling is delegated to the manager, which holds the titles and labels. This runs as
     * the callback passed to ObjectNode.diff in syncWithMaster.
     */
    @Override
    public void onChange(
            final ObjectNode entry,
            final Operation action,
            final AuthorizationEntry authority,
            final AttributeSetter entryFields) {
        this.manager.addAuthorityEntries(entry, action, authority,
                entryFields);
    }

}
