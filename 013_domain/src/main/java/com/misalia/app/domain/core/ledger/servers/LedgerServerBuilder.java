package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.data.Filters;
import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.data.LedgerQueries;
import com.misalia.app.common.data.LedgerQuery;
import com.misalia.app.common.dimension.StandardDimension;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.dimension.expression.SelectionBuilder;
import com.misalia.app.common.dimension.expression.SelectionMode;
import com.misalia.app.common.dimension.expression.SelectionScope;
import com.misalia.app.common.dimension.model.Selection;
import com.misalia.app.common.localledger.LedgerLayout;
import com.misalia.app.common.info.Provenance;
import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.common.ledger.LedgerMetadata;
import com.misalia.app.common.metadata.LedgerSetMetadata;
import com.misalia.app.common.localledger.DimensionFilter;
import com.misalia.app.common.localledger.EntryKey;
import com.misalia.app.common.localledger.LedgerAccessor;
import com.misalia.app.common.localledger.LedgerContainer;
import com.misalia.app.common.localledger.LedgerContext;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerRequest;
import com.misalia.app.common.localledger.PeriodKeys;
import com.misalia.app.common.localledger.RequestLedgerAccessor;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.domain.core.ledger.aggregation.DefaultRetrievalStrategy;
import com.misalia.app.domain.core.ledger.aggregation.RetrievalStrategy;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTableCache;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.line.table.EditionChain;
import com.misalia.app.domain.core.ledger.line.table.ILineTable;
import com.misalia.app.domain.core.ledger.LedgerSetMetadataCache;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.codec.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LedgerServerBuilder {

    public static LedgerServerBuilder create(ApplicationId applicationId, final Edition edition, int maxLedgersInMemory,
	    int maxDaysOfTable, DimensionFilter dnf,
	    DimensionExpression expressionContext
    ) {
	LedgerKeyTableCache keyTables = KeyTableCache.getInstance(applicationId).getKeyTable();
	EditionChain lineTables = LedgerServer.getInstance(applicationId).getTable2(edition);
	RetrievalStrategy ledgerFactory = DefaultRetrievalStrategy.INSTANCE;
	LedgerSetMetadata ledgerSource = LedgerSetMetadataCache.forApplication(applicationId).getMetadata();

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
    private final LedgerSetMetadata ledgerSource;
    private final LedgerLayout layout;
    private final int batchSize;
    private final int maxRows;
    private final DimensionFilter dimensionFilter;
    private final DimensionExpression expressionContext;
    
    private LedgerServerBuilder(
	    LedgerKeyTableCache keyTables,
	    EditionChain lineTables,
	    RetrievalStrategy ledgerFactory,
	    LedgerSetMetadata ledgerSource,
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
	this.layout = ledgerSource.getLayout();
	this.dimensionFilter = dimensionFilter;
	this.expressionContext = expressionContext;
    }

    private Map<Label, MemberSet> buildFilters() {
	if (this.dimensionFilter == null) return null;
	
	Map<Label, MemberSet> map = new java.util.HashMap<>();
	Set<Label> labels = (Set<Label>) (Set) this.ledgerSource.getLedgers().keySet();
	for (Label ledgerLabel : labels) {
	    LedgerContext cache = new LedgerContext(this.ledgerSource,
		    ledgerLabel);
	    MemberSet filter = cache
		    .filterBuilder()
		    .build(this.dimensionFilter);
	    map.put(ledgerLabel, filter);
	}
	return map;
    }
 
    private PeriodKeys buildPeriodKeys() {
	if (this.dimensionFilter == null) return null;

	final Label entryLevel = this.dimensionFilter.getLevel();
	
	final Label startLabel = this.dimensionFilter.getPeriodLabels().get(StandardDimension.START);
	final Label endLabel = this.dimensionFilter.getPeriodLabels().get(StandardDimension.END);
	
	return new PeriodKeys(
		entryLevel, 
		startLabel, 
		endLabel);
    }
 
    public Map<EntryKey, Pair<Object, Object>> getLedgerTables() { 
	Pair pairActual = buildLedgerPairs(); 
	return CollectionUtils.compact(CollectionUtils.pairByKey((Map) pairActual.first, (Map) pairActual.second));
    }
    
    public Pair<Map<EntryKey, Object>, Map<EntryKey, Object>> buildLedgerPairs() {
	Map<LedgerKey, Pair<LedgerContainer, LedgerContainer>> entries = this.collectLineTables();
	
	final Map<EntryKey, Object> actual = new HashMap<>();
	final Map<EntryKey, Object> base = new HashMap<>();
	
	entries.forEach((key, v) -> {
	    LedgerContainer actualSource = v.first;
	    LedgerContainer baseSource = v.second;
	    
	    actual.putAll(this.collectValues(key, actualSource));
	    base.putAll(this.collectValues(key, baseSource));
	});
	
	return new Pair<>(actual, base);
    }
    
    private Map<EntryKey, Object> collectValues(
	    LedgerKey key,
	    LedgerContainer source) {
	LedgerAccessor collector = createCollector(key, source);
  	LedgerValueCollector valueCollector = new LedgerValueCollector(this, this.dimensionFilter);

  	collector.setVisitor(valueCollector);
  	collector.process();
  	
  	return valueCollector.values;
     }
    
     private LedgerAccessor createCollector(LedgerKey key, LedgerContainer source) { 
	RequestLedgerAccessor collector = new RequestLedgerAccessor(
		this.ledgerSource,
		source.getSource(),
		expressionContext
	);
	
	List<LedgerRequest> requests = List.of(createRequest(key));
	collector.setRequests(requests);
	
	return collector;
    }
     
     private LedgerRequest createRequest(LedgerKey ledgerKey) {
	return new LedgerRequest(ledgerKey.getLedgerLabel(), buildRequest(ledgerKey));
     }
    
    private LedgerQuery buildRequest(LedgerKey ledgerKey) {
        LedgerMetadata ledger = this.ledgerSource.getLedger(ledgerKey.getLedgerLabel());
        
	Map filters = new HashMap<>();
	
	for (Label dimension : (Set<Label>) (Set) ledger.getDimensions()) {
	   if (StandardDimension.START.matches(dimension)) {
	       filters.putAll(Filters.byDimension(
	       	Filters.equalTo(StandardDimension.START, ledgerKey.getStart())
	       ));
	       
	   } else if (StandardDimension.END.matches(dimension)) {
	       filters.putAll(Filters.byDimension(
		Filters.equalTo(StandardDimension.END, ledgerKey.getEnd())
	       ));
	       
	   } else if (StandardDimension.RELATED.matches(dimension)) {
	       Label actual = this.ledgerSource.resolveLabel(ledgerKey.getStart());
	       
	       filters.putAll(Filters.byDimension(
					Filters.equalTo(StandardDimension.RELATED, actual)
               ));
	       
	   } else if (StandardDimension.LEAF.matches(dimension)) {
               filters.put(dimension, leafFilter());
                   
	   } else { 
	       filters.put(dimension, defaultFilter());
	   }
	}
	
	LedgerQuery result = LedgerQueries.create(
	    filters, 
	    Filters.NONE,
	    null,
	    Filters.NONE,
	    this.expressionContext);
	
	return result;
    }

    private Selection leafFilter() {
	SelectionBuilder builder = new SelectionBuilder();
	builder.setScope(SelectionScope.ALL_MEMBERS);
	builder.setMode(SelectionMode.STANDARD);
	builder.setActive(true);
	builder.setNegated(false);
	builder.setExpression("#LEAF = \"TRUE\"");
	return builder.build();
    }
    
    private Selection defaultFilter() {
	SelectionBuilder builder = new SelectionBuilder();
	builder.setScope(SelectionScope.ALL_MEMBERS);
	builder.setMode(SelectionMode.STANDARD);
	builder.setActive(true);
	builder.setNegated(false);
	return builder.build();
    }
    
    Map<LedgerKey, Pair<LedgerContainer, LedgerContainer>> collectLineTables() {
	Map<LedgerKey, Pair<LedgerContainer, LedgerContainer>> entries = new HashMap<>();
	Map<LedgerKey, Pair<ILineTable, ILineTable>> lineTables = this.lineTables.changesBetweenFiltered(
		this.batchSize,
		this.maxRows,
		this.buildPeriodKeys(),
		this.buildFilters());
	for(Map.Entry<LedgerKey, Pair<ILineTable, ILineTable>> entry : lineTables.entrySet()) {
	    LedgerKey ledgerKey = entry.getKey();
	    
	    ILineTable actual = entry.getValue().first;
	    ILineTable base = entry.getValue().second;
	    entry.setValue(null); // <-- cleanup
	    
	    LedgerContainer actualSource = new LedgerContainer(true);
	    LedgerContainer baseSource = new LedgerContainer(true);
	    
	    attachLineTable(ledgerKey, actual, actualSource);
	    attachLineTable(ledgerKey, base, baseSource);
	    
	    entries.put(ledgerKey, new Pair<>(actualSource, baseSource));
	}
	return entries;
    }
    
    private void attachLineTable(
	    LedgerKey ledgerKey,
	    ILineTable lineTable,
	    LedgerContainer intoContainer
    ) {
	Provenance provenance = this.ledgerFactory.select(this.layout, ledgerKey);
	LedgerKeyTable indexer = this.keyTables.getTable(ledgerKey);
	LedgerContext cache = new LedgerContext(this.ledgerSource, ledgerKey.getLedgerLabel());
	
	IndexingMethod indexingMethod = indexer.getIndexingMethod();

	intoContainer.register(ledgerKey, provenance);
	
	LedgerLineBatch entryConverter = new LedgerLineBatch(
		this,
		indexingMethod,
		indexer,
		intoContainer,
		ledgerKey,
		cache);
	
	lineTable.forEachEntry(entryConverter);
	entryConverter.flush();
    }
    
    
    
    
}
