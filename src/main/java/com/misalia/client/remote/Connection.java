package com.misalia.client.remote;

import com.misalia.client.connect.ServerUrlProvider;

/**
 * The server that a client's requests go to, such as the contributor agent's.
 */
public interface Connection extends ServerUrlProvider {
}
