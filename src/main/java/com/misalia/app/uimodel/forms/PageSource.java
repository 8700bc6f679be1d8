package com.misalia.app.uimodel.forms;

import com.misalia.app.uimodel.shared.PagedModel;

/**
 * A list that a page navigator moves through one page at a time: the page size, the page shown and
 * the loading of another one.
 */
public interface PageSource extends PagedModel {
}
