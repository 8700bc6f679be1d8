package com.misalia.app.uimodel.shared;

import com.misalia.basis.util.collection.Page;

/**
 * A model that shows a long list one page at a time (the maintenance log): the page size, the page
 * shown and loading another one.
 */
public interface PagedModel {

    int getPageSize();

    Page getPage();

    void loadPage(int page);
}
