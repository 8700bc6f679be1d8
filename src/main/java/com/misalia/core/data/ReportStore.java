package com.misalia.core.data;

import com.misalia.base.data.DataStore;

/**
 * The account whose notices a screen shows, as the execution notice action is given it: a {@link
 * DataStore}.
 */
public interface ReportStore extends DataStore {
}
