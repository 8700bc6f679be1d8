package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.api.core.model.LedgerDefinitionStore;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * The Class CreateLedgerDefinitionCommand.
 */
public class CreateLedgerDefinitionCommand
	extends ApplicationCommand2 {

    /**
     * The ledger definition id.
     */
    private final Label ledgerDef;

    /**
     * The ledger kind.
     */
    private final LocalizedString ledgerKind;

    /**
     * The ledger definition.
     */
    private final LedgerDefinitionData ledgerDefinition;

    /**
     * The retrieval run after creation.
     */
    private RetrieveLedgerDefinitionList task;

    /**
     * The created ledger definition.
     */
    private LedgerDefinitionData ledger;

    /**
     * Instantiates a new ledger definition creation command.
	 * 
	 * @param application the application
	 * @param ledgerDef the ledger def
	 * @param ledgerKind the ledger kind
	 * @param ledgerDefinition the ledger definition
	 */
    public CreateLedgerDefinitionCommand (
        ApplicationId application,
        Label ledgerDef,
        LocalizedString ledgerKind,
        LedgerDefinitionData ledgerDefinition) {
        super(application);
        this.ledgerDef = ledgerDef;
        this.ledgerKind = ledgerKind;
        this.ledgerDefinition = ledgerDefinition;
    }

    @Override
	public void execute (ExecutionContext context) {
        ChangeEvent app = ServiceLocator
                .get(ApplicationService.class)
                    .findApplication(application);
		LedgerDefinitionStore registry = app.getLedgers();
        addLogDetail("APPLICATION=" + app.label() + ",LEDGER-DEF=" + ledgerDef);
        // toRecord gives the created ledger's definition; the new ledger is based on the given
        // one, if any. If create throws, the retrieval below never runs, so getTask and getLedger
        // both stay null.
        ledger = registry.createLedgerDefinition(ledgerDef, ledgerKind,
                ledgerDefinition == null ? null : ledgerDefinition.getId()).toRecord();
        // The list retrieval runs inline in the same context, after the create call, so the list
        // it reads is built once the new ledger definition has been created.
        task = new RetrieveLedgerDefinitionList(application);
        task.execute(context);
    }

    /**
	 * Gets the ledger retrieval instance.
	 * 
	 * @return the task
	 */
	public RetrieveLedgerDefinitionList getTask () {
        return task;
    }

    /**
	 * Gets the newly created ledger definition.
	 * 
	 * @return the ledger
	 */
	public LedgerDefinitionData getLedger () {
        return ledger;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][]{
            { "en", "Create Ledger Definition" },
            {
                "ja", "元帳定義新規作成" }
        });
    }
 
    @Override
    protected String getLogTarget() {
		// The identifier joins the application and the ledger definition code, for example "A,L".
		return "" + application + ","
			+ ledgerDef;
    }
}

// EOF
