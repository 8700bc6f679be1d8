/*
 * Deletes one edition from a ledger's update history. The constructor passes the application, the
 * edition and an exclusive lane to LedgerEditionCommand, and it keeps only the cascade flag.
 * applyEdition receives the application, the edition and the key, writes all three into the log
 * detail, and deletes the edition.
 */
package com.misalia.app.csvexport;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.Lane;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.support.ExecutionMode;

/**
 * 元帳の更新履歴を削除する。
 */
public final class DeleteLedgerHistory
    extends LedgerEditionCommand
{

    private final boolean cascade;

    // removeTarget は親クラスへ渡さない
    public DeleteLedgerHistory(
        ApplicationId securityContext,
        Edition edition,
        EditionKey removeTarget,
        boolean cascade )
    {
        super(
            securityContext,
            edition,
            Lane.EXCLUSIVE );
        this.cascade = cascade;
    }

    @Override
    protected void applyEdition(
        ChangeEvent application,
        Edition itemId,
        EditionKey target )
    {
        this.addLogDetail(
            "APPLICATION=" + application.label() +
            ",EDITION-KEY=" + target +
            ",EDITION-ID=" + itemId );

        // Deletes the edition passed in as itemId; target appears only in the log detail above.
        application.deleteEdition(
            itemId,
            this.cascade,
            ExecutionMode.IMMEDIATE );
    }

    @Override
    protected LocalizedText getDescription()
    {
        return LocalizedTexts.of(
                new String[][]
                {
                        { "en", "Delete Ledger History" },
                        { "ja", "元帳更新履歴削除" },
                } );
    }

}
