package com.misalia.app.api.core.service;

/**
 * The server's master settings and maintenance log, as the domain services reach them.
 */
public interface MasterService {
}
