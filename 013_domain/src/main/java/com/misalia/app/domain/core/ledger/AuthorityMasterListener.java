package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.service.application.AuthorizationEntry;
import com.misalia.app.common.master.MasterAction;
import com.misalia.app.common.master.MasterEntry;
import com.misalia.app.common.master.MasterEntryCallback;
import com.misalia.app.common.master.MasterFieldWriter;

/**
 * 設計・管理権限のマスタエントリを設定する。
 */
class AuthorityMasterListener extends MasterEntryCallback<AuthorizationEntry> {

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
     * the callback passed to MasterEntry.diff in syncWithMaster.
     */
    @Override
    public void populate(
            final MasterEntry entry,
            final MasterAction action,
            final AuthorizationEntry authority,
            final MasterFieldWriter entryFields) {
        this.manager.addAuthorityEntries(entry, action, authority,
                entryFields);
    }

}
