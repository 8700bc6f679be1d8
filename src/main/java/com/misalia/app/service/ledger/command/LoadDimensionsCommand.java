package com.misalia.app.service.ledger.command;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.ApplicationCommand2;
import com.misalia.app.csvexport.RetrieveLedgerDefinitionList;
import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.model.types.Reference;
import com.misalia.basis.text.locale.LocalizedTexts;

import java.util.List;

/**
 * Retrieves the ledger definitions of an application for the ledger definition editors (through
 * {@link RetrieveLedgerDefinitionList}): each a labeled reference to its key ({@link Dimension}).
 */
public class LoadDimensionsCommand extends ApplicationCommand2 {

    private RetrieveLedgerDefinitionList list;

    public LoadDimensionsCommand(ApplicationId application) {
        super(application);
    }

    /** The list that another command retrieved. */
    LoadDimensionsCommand(ApplicationId application, RetrieveLedgerDefinitionList list) {
        super(application);
        this.list = list;
    }

    @Override
    public void execute(ExecutionContext context) {
        list = new RetrieveLedgerDefinitionList(application);
        list.execute(context);
    }

    /** The ledger definitions; null until the command has run. */
    @SuppressWarnings("unchecked")
    public List<Reference<Dimension>> getResult() {
        return list == null ? null : (List) list.getLedgerDefinitions();
    }

    /** The ledger definitions a new one may be based on. */
    public List getSelectable() {
        return getResult();
    }

    /** The ledger definitions. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getDimensions() {
        return (List) getResult();
    }

    /** The ledger definitions a new one may be based on. */
    public List getAvailableDimensions() {
        return getSelectable();
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            {"en", "Retrieve Ledger Definition List"},
            {"ja", "元帳定義一覧取得"}});
    }
}
