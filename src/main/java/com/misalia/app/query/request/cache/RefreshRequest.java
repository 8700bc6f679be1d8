package com.misalia.app.query.request.cache;

import com.misalia.app.maintenance.SweepGarbageApplication;

/**
 * The Manager's "sweep garbage" request: {@link SweepGarbageApplication}.
 */
public class RefreshRequest extends SweepGarbageApplication {
    private static final long serialVersionUID = 1L;
}
