package com.misalia.app.form.task;

import com.misalia.app.server.domain.core.ServiceContext;
import com.misalia.app.server.domain.workflow.AppSession;
import com.misalia.app.server.domain.workflow.SessionService;
import com.misalia.app.server.domain.workflow.TranslationTable;
import com.misalia.app.server.domain.workflow.TranslationTableRef;
import com.misalia.basis.execution.ExecutionEnvironment;
import com.misalia.basis.execution.MessageText;
import com.misalia.basis.i18n.text.Settings;
import com.misalia.basis.registry.ServiceRegistry;

/**
 * Resolves a translation table reference to its base table; no participant override is applied.
 */
public
final
class      RetrieveTranslationTable
extends     LockedEnvTask
{
    private final   TranslationTableRef tableDefRef ;
    private         TranslationTable    table ;

    public
    RetrieveTranslationTable(
            final   ServiceContext  cntxt,
            final   TranslationTableRef tblDfRf
    )
    {
        super( cntxt ) ;

        tableDefRef = tblDfRf ;
    }

    @Override
    public
    void    execute( final  ExecutionEnvironment  env )
    {
        final SessionService    svcSsn =
                ( SessionService ) ServiceRegistry.lookup( SessionService.class ) ;

        final AppSession    apSsn = svcSsn.getSession( application ) ;

        // find must return a handle, since getTable is called on its result directly.
        table = apSsn.getTranslationTables().find( tableDefRef ).getTable() ;

        // Runs after resolution because the description uses the table's label.
        describe(
                "APPLICATION=" + String.valueOf( apSsn.getApplication().label() )
                + ",TRANSLATION-TABLE-DEF=" + String.valueOf( table.label() )
        ) ;
    }

    /**
     * null until execute has run.
     */
    public  TranslationTable    getTable() { return table ; }

    @Override
    protected  MessageText     getTitle() {
        return Settings.displayMessage(
                new String[][]{
                        new String[]{ "en", "Retrieve Translation Table" },
                        new String[]{ "ja", "変換テーブル取得" }
                }
        ) ;
    }

    @Override
    protected
    String  getParameterString() {
        // Built from the reference, not from the resolved table.
        return String.valueOf( application ) + ',' + tableDefRef ;
    }

}
