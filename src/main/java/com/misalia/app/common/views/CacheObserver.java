package com.misalia.app.common.views;

/**
 * A view whose remembered layout (its column widths) is dropped: it lays itself out again.
 */
public interface CacheObserver {

	void reset(Object source);
}
