package com.misalia.app.common.data;

/**
 * A reference to an element of a document whose data an editor page shows, as the page remembers
 * it to tell whether another element was selected since.
 */
public interface ObjectRef {
}
