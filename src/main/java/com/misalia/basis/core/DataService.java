package com.misalia.basis.core;

import com.misalia.basis.service.ResultListener;

/**
 * The service that an application model hands the results of its license checks to (a view that
 * shows them to the user).
 */
public interface DataService extends ResultListener {
}
