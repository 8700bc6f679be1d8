package com.misalia.base.data.source;

/**
 * What a host is asked to load sources for.
 */
public interface SourceRequest {
}
