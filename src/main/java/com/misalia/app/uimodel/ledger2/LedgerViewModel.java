/*
 * Drives a ledger comparison screen for one loaded document. Two paged lists of the document's
 * editions feed cached table views, where the first list is marked ascending and the second is
 * not. Picking an edition in each list and running the recalculate command fills rows with the
 * differences between them. Helper classes in this package read and write the package-private
 * fields directly and call fireChanged. Each cached view is rebuilt when its cache key changes:
 * rows for the diff table, and stateToken paired with the page for the edition lists.
 */
package com.misalia.app.uimodel.ledger2;

import com.misalia.core.model.types.FieldKey;
import com.misalia.core.model.types.ReportNameFormatter;
import com.misalia.basis.util.lang.Timestamp;
import com.misalia.core.user.UserRef;
import com.misalia.basis.util.codec.Pair;
import com.misalia.core.util.paging.Page;
import com.misalia.app.server.data.document.DocumentHandle;
import com.misalia.app.server.data.document.Edition;
import com.misalia.app.server.data.document.ServerSession;
import com.misalia.app.common.record.DocumentDetails;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.fields.FieldCatalog;
import com.misalia.app.common.fields.FieldGroup;
import com.misalia.app.common.fields.FilterState;
import com.misalia.app.common.command.Action;
import com.misalia.app.common.view.BaseViewModel;
import com.misalia.app.common.view.CachedView;
import com.misalia.app.common.view.ControllerMode;
import com.misalia.app.common.view.FlagAction;
import com.misalia.app.common.view.TableView;
import com.misalia.app.common.model.UiModel;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.service.ledger.request.DetailsRequest;
import com.misalia.app.service.ledger.request.EditionPageRequest;
import com.misalia.app.uimodel.common.HostModel;
import com.misalia.app.uimodel.common.PagedList;
import com.misalia.app.uimodel.common.RowController;
import com.misalia.app.uimodel.document.DocumentModels;
import com.misalia.app.uimodel.document.DocumentRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public final class LedgerViewModel extends BaseViewModel
{
    /**
     * The first page is requested with this size, and SelectionList.loadPage uses the same literal
     * 100 for later pages.
     */
    private static final int PAGE_SIZE = 100;
    public static final String CREATION_TIME = "Creation Time";
    public static final String CREATOR_NAME = "Creator Name";
    public static final String CREATION_METHOD = "Creation Method";
    static final String[] COLUMN_NAMES;
    static final Class[] COLUMN_TYPES;
    static final ReportNameFormatter INITIAL_EDITION_DATA;
    /**
     * A shared page with no entries that both lists show when no document is loaded.
     */
    private static final Page<Edition> EMPTY_PAGE;
    final HostModel host;
    final ServerSession session;
    DocumentHandle currentHandle;
    DocumentDetails currentDetails;
    DocumentRef currentSummary;
    List<LedgerRow> rows;
    Edition primarySelection;
    Edition secondarySelection;
    private final SelectionList primaryList;
    private final SelectionList secondaryList;
    private final RowController rowController;
    final FilterState tableState;
    /**
     * Replaced with a new object on every load, so the edition list views see a new cache key even
     * if the page object itself is reused.
     */
    Object stateToken;
    final CachedView<Edition> primaryView;
    final CachedView<Edition> secondaryView;
    private final CachedView rowsView;
    private final FlagAction saveCommand;
    private final Action recalcCommand;
    private final ValueSource summaryCommand;
    
    /**
     * Produces one row per map entry, in the map's iteration order. The pair's first and second
     * values become the row's before and after values.
     */
    static List<LedgerRow> entriesToRows(final Map<LedgerKey, Pair<Object, Object>> map) {
        final List<LedgerRow> list = new ArrayList<LedgerRow>(map.size());
        for (final Map.Entry<LedgerKey, Pair<Object, Object>> entry : map.entrySet()) {
            list.add(new LedgerRow(entry.getKey(), entry.getValue().first, entry.getValue().second));
        }
        return list;
    }
    
    public LedgerViewModel(final HostModel host, final ServerSession session, final FieldCatalog fieldCatalog) {
        super(host);
        this.rows = Collections.emptyList();
        // Only the primary list is ascending, so only it can show the initial-data placeholder
        // row.
        this.primaryList = new SelectionList(this, true, new PrimarySelectionListener(this));
        this.secondaryList = new SelectionList(this, false, new SecondarySelectionListener(this));
        this.stateToken = new Object();
        this.primaryView = new CachedView(this.primaryList);
        this.secondaryView = new CachedView(this.secondaryList);
        this.saveCommand = new SubmitCommand(this);
        this.recalcCommand = new RecalculateCommand(this);
        this.summaryCommand = new SummaryProvider(this);
        this.host = host;
        this.session = session;
        this.tableState = new FilterState();
        this.rowController = new RowController(this.tableState, fieldCatalog, ControllerMode.DEFAULT);
        this.rowsView = new CachedView(new RowsProvider(this));
        this.addView(this.primaryView);
        this.addView(this.secondaryView);
        this.addView(this.rowsView);
    }
    
    /**
     * Collects the union of fields across all groups. The TreeSet removes duplicates and sorts
     * them by FieldKey's natural order, which fixes the column order of the comparison table.
     */
    static List<FieldKey> sortedValues(final FieldCatalog catalog) {
        final SortedSet<FieldKey> set = new TreeSet<FieldKey>();
        final Iterator<FieldGroup> iterator = ((Collection<FieldGroup>)(Collection)catalog.getGroups().values()).iterator();
        while (iterator.hasNext()) {
            set.addAll(iterator.next().getFields());
        }
        return new ArrayList<FieldKey>(set);
    }
    
    @Override
    public void setValue(final Object o) {
        if (o == null) {
            this.currentSummary = null;
            this.loadHandle(null, null);
            return;
        }
        if (o instanceof DocumentRef) {
            final DocumentRef currentSummary = (DocumentRef)o;
            this.currentSummary = currentSummary;
            this.loadHandle(currentSummary.getHandle(), currentSummary.getDetails());
            return;
        }
        this.currentSummary = null;
        this.loadHandle(null, null);
    }
    
    public Object getCurrentSummary() {
        return this.currentSummary;
    }
    
    /**
     * Passing a null handle empties both lists but leaves currentSummary untouched; setValue
     * clears it beforehand.
     */
    final void loadHandle(final DocumentHandle currentHandle, final DocumentDetails currentDetails) {
        this.currentHandle = currentHandle;
        this.currentDetails = currentDetails;
        if (this.currentHandle == null) {
            this.primaryList.items = LedgerViewModel.EMPTY_PAGE;
            this.secondaryList.items = LedgerViewModel.EMPTY_PAGE;
        }
        else {
            // The server's reply replaces the given handle and details, and the summary is rebuilt
            // from them. Both lists then start on the same first page.
            final EditionPageRequest result = this.getClient().execute(new EditionPageRequest(this.session, currentHandle, 0, PAGE_SIZE));
            this.currentHandle = result.getHandle();
            this.currentDetails = result.getDetails();
            this.currentSummary = new DocumentRef(this.currentHandle, this.currentDetails);
            this.primaryList.items = result.getPage();
            this.secondaryList.items = result.getPage();
        }
        // A new token changes both list cache keys before listeners are told to refresh.
        this.stateToken = new Object();
        this.fireChanged();
    }
    
    public UiModel buildDetailsModel() {
        return DocumentModels.fromRequest(this.getClient().execute(new DetailsRequest(this.session)));
    }
    
    public ValueSource getSummaryCommand() {
        return this.summaryCommand;
    }
    
    public FlagAction getSaveCommand() {
        return this.saveCommand;
    }
    
    public TableView getPrimaryView() {
        return this.primaryView;
    }
    
    public TableView getSecondaryView() {
        return this.secondaryView;
    }
    
    public PagedList getPrimaryList() {
        return this.primaryList;
    }
    
    public PagedList getSecondaryList() {
        return this.secondaryList;
    }
    
    public TableView getRowsView() {
        return this.rowsView;
    }
    
    public Action getRecalcCommand() {
        return this.recalcCommand;
    }
    
    public RowController getRowController() {
        return this.rowController;
    }
    
    @Override
    public void onStart() {
    }
    
    static {
        // This order and these types must match the column indexes that EditionRowModel returns.
        COLUMN_NAMES = new String[] { "Creation Time", "Creator Name", "Creation Method" };
        COLUMN_TYPES = new Class[] { Timestamp.class, UserRef.class, String.class };
        INITIAL_EDITION_DATA = ReportNameFormatter.of(new String[][] { { "en", "Initial Data of the Edition" }, { "ja", "\u7248\u306e\u521d\u671f\u5024" } });
        EMPTY_PAGE = new Page<Edition>(Collections.<Edition>emptyList(), 0, 0);
    }
}
