package com.misalia.core.domain.data;

/**
 * An item of a data list (a lookup's choice) as the documents hand it on.
 */
public interface DataItem {
}
