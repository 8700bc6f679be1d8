package com.misalia.core.data;

import com.misalia.base.data.DataStore;

/**
 * The account whose notices a screen shows, as 009's execution notice action is given it: a
 * {@link DataStore} under that name.
 */
public interface ReportStore extends DataStore {
}
