/*
 * Loads a translation table for an application by its id. execute gets the application session,
 * finds the table in the session's format factory and records the application and table labels as
 * detail. getTable returns the TranslationTable object itself rather than the TranslationTableData
 * form used by RetrieveParticipantTranslationTable, and is null before execute.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.TranslationTable;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

public
class      RetrieveTranslationTable
extends     LockedEnvTask
{
    private final   TranslationTableId tableDefRef ;
    private         TranslationTable    table ;

    public
    RetrieveTranslationTable(
            final   ApplicationId  cntxt,
            final   TranslationTableId tblDfRf
    )
    {
        super( cntxt ) ;

        tableDefRef = tblDfRf ;
    }

    @Override
    public
    void    execute( final  CommandContext  env )
    {
        final SessionService    svcSsn =
                ServiceLocator.lookup( SessionService.class ) ;

        final AppSession    apSsn = svcSsn.getSession( application ) ;

        // The manager builds every table it finds as a TranslationTable.
        table = ( TranslationTable ) apSsn.getFormatFactory().findTable( tableDefRef ) ;

        // The detail needs the table's label, so it is written after the lookup.
        setDetail(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",TRANSLATION-TABLE-DEF=" + String.valueOf( table.label() )
        ) ;
    }

    public  TranslationTable    getTable() { return table ; }

    @Override
    protected  LocalizedText     getTitle() {
        return LocalizedTexts.of(
                new String[][]{
                        new String[]{ "en", "Retrieve Translation Table" },
                        new String[]{ "ja", "変換テーブル取得" }
                }
        ) ;
    }

    @Override
    protected
    String  getKey() {
        // String.valueOf starts the String concatenation so the ',' char is appended as text
        // rather than combined with the id object.
        return String.valueOf( application ) + ',' + tableDefRef ;
    }

}
