package com.misalia.client.remote;

import com.misalia.client.connect.ServerUrlProvider;

/**
 * The server that a client's requests go to, under the name that the contributor agent gives it.
 */
public interface Connection extends ServerUrlProvider {
}
