package com.misalia.app.domain.core.model;

import com.misalia.app.api.core.server.ServerAccess;

/**
 * The access to this server's own domain, the one that the wiring module binds by default.
 */
public class DefaultServerAccess implements ServerAccess {
}
