/*
 * Builds an actual and a base snapshot of ledger values for one application edition and combines
 * them. collectLineTables takes a pair of line tables per ledger key from the edition chain, and
 * attachLineTable converts each table into its own LocalLedger using that ledger's key table and
 * indexing method. buildLedgerPairs reads every LocalLedger's member values through a
 * LedgerValueCollector, which applies the dimension filter, into flat actual and base maps keyed
 * by EntryKey. getLedgerTables hands those two maps to CollectionUtils.diff and compacts the
 * result.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.localledger.DimensionFilter;
import com.misalia.app.common.localledger.EntryKey;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.domain.core.ledger.aggregation.DefaultRetrievalStrategy;
import com.misalia.app.domain.core.ledger.aggregation.RetrievalStrategy;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTableCache;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.line.table.EditionChain;
import com.misalia.app.domain.core.ledger.line.table.ILineTable;
import com.misalia.app.domain.core.ledger.LedgerSetMetadataCache;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.lang.KeyValuePair;

import java.util.HashMap;
import java.util.Map;

public final class LedgerServerBuilder {

    public static LedgerServerBuilder create(ApplicationId applicationId, final Edition edition, int maxLedgersInMemory,
	    int maxDaysOfTable, DimensionFilter dnf,
	    DimensionExpression expressionContext
    ) {
	// Key tables, line tables and the ledger registry are looked up once here and kept for the
	// builder's lifetime.
	LedgerKeyTableCache keyTables = KeyTableCache.getInstance(applicationId).getKeyTable();
	EditionChain lineTables = LedgerServer.getInstance(applicationId).getTable(edition);
	RetrievalStrategy ledgerFactory = DefaultRetrievalStrategy.INSTANCE;
	LedgerRegistry ledgerSource = LedgerRegistry.create(LedgerSetMetadataCache.forApplication(applicationId).getMetadata());

	// maxLedgersInMemory becomes batchSize and maxDaysOfTable becomes maxRows; both are used only
	// by changesBetweenFiltered.
	return new LedgerServerBuilder(
		keyTables,
		lineTables,
		ledgerFactory,
		ledgerSource,
		maxLedgersInMemory, 
		maxDaysOfTable,
		dnf,
		expressionContext
	);
    }

    private final LedgerKeyTableCache keyTables;
    private final EditionChain lineTables;
    private final RetrievalStrategy ledgerFactory;
    private final LedgerRegistry ledgerSource;
    private final PeriodIndexTable layout;
    private final int batchSize;
    private final int maxRows;
    private final DimensionFilter dimensionFilter;
    private final DimensionExpression expressionContext;
    
    private LedgerServerBuilder(
	    LedgerKeyTableCache keyTables,
	    EditionChain lineTables,
	    RetrievalStrategy ledgerFactory,
	    LedgerRegistry ledgerSource,
	    int batchSize,
	    int maxRows,
	    DimensionFilter dimensionFilter,
	    DimensionExpression expressionContext
	    ) {
	super();
	this.keyTables = keyTables;
	this.lineTables = lineTables;
	this.ledgerFactory = ledgerFactory;
	this.ledgerSource = ledgerSource;
	this.batchSize = batchSize;
	this.maxRows = maxRows;
	// Read once from the registry and shared by every ledger; attachLineTable uses it to pick each
	// ledger's PeriodConstraint.
	this.layout = ledgerSource.getSettings();
	this.dimensionFilter = dimensionFilter;
	this.expressionContext = expressionContext;
    }

    public Map<EntryKey, Pair<Object, Object>> getLedgerTables() { 
	Pair pairActual = buildLedgerPairs(); 
	// first is the actual map and second the base map, and they are passed to diff in that order.
	return CollectionUtils.compact(CollectionUtils.diff((Map) pairActual.first, (Map) pairActual.second));
    }
    
    public Pair<Map<EntryKey, Object>, Map<EntryKey, Object>> buildLedgerPairs() {
	Map<LedgerKey, Pair<LocalLedger, LocalLedger>> entries = this.collectLineTables();
	
	final Map<EntryKey, Object> actual = new HashMap<>();
	final Map<EntryKey, Object> base = new HashMap<>();
	
	// All ledgers write into the same two maps; for equal EntryKeys, whichever ledger HashMap
	// iteration visits later wins.
	entries.forEach((key, v) -> {
	    LocalLedger actualSource = v.first;
	    LocalLedger baseSource = v.second;
	    
	    actual.putAll(this.collectValues(key, actualSource));
	    base.putAll(this.collectValues(key, baseSource));
	});
	
	return new Pair<>(actual, base);
    }
    
    private Map<EntryKey, Object> collectValues(
	    LedgerKey key,
	    LocalLedger source) {
  	// A fresh collector per call keeps each ledger's values apart until the caller merges them.
  	LedgerValueCollector valueCollector = new LedgerValueCollector(this, this.dimensionFilter);

  	// Members that the filter rejects, and null values, are dropped inside the collector.
  	source.getMemberValues(key).forEach((members, value) -> valueCollector.collect(key, members, value));
  	
  	return valueCollector.values;
     }
    
    Map<LedgerKey, Pair<LocalLedger, LocalLedger>> collectLineTables() {
	Map<LedgerKey, Pair<LocalLedger, LocalLedger>> entries = new HashMap<>();
	Map<LedgerKey, KeyValuePair<ILineTable, ILineTable>> lineTables = this.lineTables.changesBetweenFiltered(
		this.batchSize,
		this.maxRows,
		null,
		null);
	for(Map.Entry<LedgerKey, KeyValuePair<ILineTable, ILineTable>> entry : lineTables.entrySet()) {
	    LedgerKey ledgerKey = entry.getKey();
	    
	    // key holds the actual table and value the base one; swapping them would swap the two
	    // snapshots.
	    ILineTable actual = entry.getValue().key;
	    ILineTable base = entry.getValue().value;
	    entry.setValue(null); // <-- cleanup
	    
	    LocalLedger actualSource = new LocalLedger(true);
	    LocalLedger baseSource = new LocalLedger(true);
	    
	    // Each table gets its own LocalLedger, so actual and base values never mix.
	    attachLineTable(ledgerKey, actual, actualSource);
	    attachLineTable(ledgerKey, base, baseSource);
	    
	    entries.put(ledgerKey, new Pair<>(actualSource, baseSource));
	}
	return entries;
    }
    
    private void attachLineTable(
	    LedgerKey ledgerKey,
	    ILineTable lineTable,
	    LocalLedger intoContainer
    ) {
	// The constraint is recorded on the container before any entry is converted into it.
	PeriodConstraint provenance = this.ledgerFactory.select(this.layout, ledgerKey);
	LedgerKeyTable indexer = this.keyTables.getTable(ledgerKey);
	
	IndexingMethod indexingMethod = indexer.getIndexingMethod();

	intoContainer.updateTag(ledgerKey, provenance);
	
	LedgerLineBatch entryConverter = new LedgerLineBatch(
		this,
		indexingMethod,
		indexer,
		intoContainer,
		ledgerKey);
	
	// flush is called once, after every entry of the table has been visited.
	lineTable.forEachEntry(entryConverter);
	entryConverter.flush();
    }
    
    
    
    
}
