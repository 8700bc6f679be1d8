package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.blob.BlobException;
import com.misalia.basis.label.Label;

import java.util.List;

/**
 * The ledger of one ledger definition for one scenario and one fiscal year. Its id is the locator
 * that the generation contents of the ledger's data refer to.
 */
public class LedgerInstance extends LedgerInstance2 {
	private static final String byScenarioQuery = "FROM x IN CLASS " + LedgerInstance.class.getName()
			+ " WHERE x.scenarioId = ?";

	private static final String byFiscalYearQuery = "FROM x IN CLASS " + LedgerInstance.class.getName()
			+ " WHERE x.fiscalYearId = ?";

	private static final String byLedgerDefQuery = "FROM x IN CLASS " + LedgerInstance.class.getName()
			+ " WHERE x.ledgerDefId = ?";

	private static final String byKeyQuery = "FROM x IN CLASS " + LedgerInstance.class.getName()
			+ " WHERE x.ledgerDefId = ? AND x.scenarioId = ? AND x.fiscalYearId = ?";

	/** The ledgers that hold data of the scenario. */
	static List<LedgerInstance> findByScenario(EditionScope scenario) {
		return session().findWithParam(byScenarioQuery, scenario, BlobValue.class);
	}

	static void deleteByScenario(EditionScope scenario) {
		session().deleteWithParam(byScenarioQuery, scenario, BlobValue.class);
	}

	/** The ledgers that hold data of the fiscal year. */
	static List<LedgerInstance> findByFiscalYear(EditionRole fiscalYear) {
		return session().findWithParam(byFiscalYearQuery, fiscalYear, DimensionToken.class);
	}

	static void deleteByFiscalYear(EditionRole fiscalYear) {
		session().deleteWithParam(byFiscalYearQuery, fiscalYear, DimensionToken.class);
	}

	static void deleteByLedgerDef(LedgerDefinitionId ledgerDef) {
		session().deleteWithParam(byLedgerDefQuery, ledgerDef, LedgerDefinitionIdImpl.class);
	}

	/**
	 * The ledger that the key names in the application, stored first when the application has none
	 * yet. The key's ledger, scenario and fiscal year labels must name existing ones.
	 */
	public static LedgerInstance findOrCreate(ApplicationId applicationId, LedgerKey key) {
		final LedgerDefinition ledger = BlobException.requireNotNull(LedgerDefinition.class,
				LedgerDefinition.findByApplicationIdAndLabel(applicationId, key.getLedger()));
		final DimensionRecord scenario = BlobException.requireNotNull(DimensionRecord.class,
				findLabeled(DimensionRecord.findByApplication(applicationId), key.getScenario()));
		final DimensionOrder fiscalYear = BlobException.requireNotNull(DimensionOrder.class,
				findLabeled(DimensionOrder.findAll(applicationId), key.getFiscalYear()));
		final LedgerInstance found = session().findUniqueWithParams(byKeyQuery,
				new Object[] { ledger.getDefinitionId(), scenario.getId(), fiscalYear.getId() },
				new Class[] { LedgerDefinitionIdImpl.class, BlobValue.class, DimensionToken.class });
		if (found != null) {
			return found;
		}
		final LedgerInstance created = new LedgerInstance();
		created.setLedgerDefinitionId(ledger.getDefinitionId());
		created.setScenarioId(scenario.getId());
		created.setFiscalYearId(fiscalYear.getId());
		session().saveEntity(created);
		return created;
	}

	private static <T extends com.misalia.basis.label.Labeled> T findLabeled(List<T> list, Label label) {
		for (T item : list) {
			if (item.label().equals(label)) {
				return item;
			}
		}
		return null;
	}

	/** The id that the generation contents of this ledger refer to. */
	public BlobLocator getLocator() {
		return getId();
	}
}
