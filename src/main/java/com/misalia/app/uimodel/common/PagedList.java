package com.misalia.app.uimodel.common;

import com.misalia.core.util.paging.Page;

/**
 * A list shown a page at a time: the page shown, the size of a page, and the load of another page.
 */
public interface PagedList {

    int getPageSize();

    Page getPage();

    void loadPage(int number);
}
