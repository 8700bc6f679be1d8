package com.misalia.basis.blob;

/**
 * Marker interface for requests queued by a {@link RequestQueue}.
 */
public interface Request {

}
