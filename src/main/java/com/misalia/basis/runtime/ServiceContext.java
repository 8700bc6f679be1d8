package com.misalia.basis.runtime;

import com.misalia.basis.core.DataService;

/**
 * What the Manager model tells its client of: the result of the licence check when an application
 * is opened (the {@link DataService} that an application model hands them to).
 */
public interface ServiceContext extends DataService {
}
