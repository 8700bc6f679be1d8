/*
 * Provides one paged list of the document's editions and the table view that shows it. The view is
 * cached on the owner's state token paired with the current page, so a new load or a new page
 * causes a rebuild. Selections in the view are reported to the listener passed in.
 */
package com.misalia.app.uimodel.ledger2;

import com.misalia.basis.util.codec.Pair;
import com.misalia.core.util.paging.Page;
import com.misalia.app.server.data.document.Edition;
import com.misalia.app.common.view.BaseViewModel;
import com.misalia.app.common.view.ListTableView;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.view.TableView;
import com.misalia.app.common.view.ViewFactory;
import com.misalia.app.service.ledger.request.EditionPageRequest;
import com.misalia.app.uimodel.common.PagedList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SelectionList implements ViewFactory, PagedList
{
    final LedgerViewModel owner;
    Page<Edition> items;
    private final boolean ascending;
    private final SelectionListener<Edition> listener;
    
    @Override
    public Object getCacheKey() {
        // Either a new stateToken from loadHandle or a new page from loadPage changes this key.
        return new Pair(this.owner.stateToken, (Object)this.items);
    }
    
    @Override
    public TableView createView() {
        // The page entries are copied so that the placeholder row is never added to the page
        // itself.
        final List<Edition> value = new ArrayList<Edition>(this.items.entries);
        if (this.hasNewRow()) {
            // Placeholder row standing for the edition's initial data
            value.add(new Edition(null, -1, null, null, null));
        }
        return new ListTableView((BaseViewModel)this.owner, value, new EditionRowModel(), this.listener);
    }
    
    private boolean hasNewRow() {
        // Only an ascending list on its last page, with a document loaded, gets the initial-data
        // row. It appears after every real edition.
        return this.ascending && this.owner.currentHandle != null && this.items.isLastPage();
    }
    
    @Override
    public int getPageSize() {
        return 100;
    }
    
    @Override
    public Page getPage() {
        return this.items;
    }
    
    @Override
    public void loadPage(final int n) {
        // Without a document there is nothing to request, so the current page stays as is.
        if (this.owner.currentHandle == null) {
            return;
        }
        this.items = this.owner.getClient().execute(new EditionPageRequest(this.owner.session, this.owner.currentHandle, n, 100)).getPage();
        this.owner.fireChanged();
    }
    
    public SelectionList(final LedgerViewModel owner, final boolean ascending, final SelectionListener listener) {
        this.items = new Page<Edition>(Collections.<Edition>emptyList(), 0, 0);
        this.owner = owner;
        this.ascending = ascending;
        this.listener = (SelectionListener<Edition>)listener;
    }
}
