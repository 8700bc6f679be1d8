/*
 * Answers key-table configuration questions for one application: indexing method, dimension labels
 * and index mapper. Each answer looks up the ledger definition by label. The indexing strategy is
 * static, so setIndexingStrategy changes it for every instance at once, and passing null restores
 * the default.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.ledger.Dimension;
import com.misalia.app.domain.core.ledger.LedgerDefinition;
import com.misalia.app.domain.core.ledger.keytable.KeyTableConfig;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.app.common.localledger.IndexMapper;

import java.util.Arrays;
import java.util.List;

/**
 * {@link KeyTableConfig} backed by the application's ledger definitions.
 */
public final class LedgerIndexService implements KeyTableConfig {
    
    private final static Class owner = LedgerIndexService.class;
    
    private static IndexingStrategy indexingStrategy = new DefaultIndexingStrategy();
    
    private final ApplicationId applicationId;
    
    LedgerIndexService(ApplicationId applicationId) {
	ArrayUtil.checkNotNull(applicationId, owner, "constructor", "applicationId");
	this.applicationId = applicationId;
    }

    public static void setIndexingStrategy(IndexingStrategy strategy) {
	indexingStrategy = (strategy != null) ? strategy : new DefaultIndexingStrategy();
    }
    
    @Override
    public IndexingMethod indexingMethodOf(Label ledgerLabel) {
	// The definition is fetched fresh on each call; no lookup result is cached here.
	return indexingStrategy.resolveIndexing(getLedgerDef(ledgerLabel));
    }
    
    @Override
    public List<Label> listDimensions(Label ledgerLabel) {	
	// The labels are wrapped with Arrays.asList, so the returned list is fixed-size.
	return Arrays.asList(Label.labelsOf(getLedgerDef(ledgerLabel).getDimensions().toArray(new Dimension[0])));
    }

    @Override
    public IndexMapper mapperOf(Label ledgerLabel) {
	return getLedgerDef(ledgerLabel).getMapper();
    }

    private LedgerDefinition getLedgerDef(Label ledgerLabel) {
	ArrayUtil.checkNotNull(ledgerLabel, owner, "getLedgerDef", "ledgerLabel");
	LedgerDefinition def = LedgerDefinition.findByApplicationIdAndLabel(applicationId, ledgerLabel);
	
	// An unknown label raises IllegalArgumentException instead of yielding null, so all three
	// public methods fail the same way.
	if (def == null) throw new IllegalArgumentException("Ledger definition for ["+ledgerLabel+"] not found.");
	
	return def;
    }


}
