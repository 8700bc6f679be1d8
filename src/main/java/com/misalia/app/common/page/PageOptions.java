package com.misalia.app.common.page;

/**
 * Options of a page item.
 */
public interface PageOptions {
}
