package com.misalia.client.remote;

import com.misalia.client.session.Session;

/**
 * The command bus under the name that the Manager's log and task tables give it.
 */
public interface ServiceClient extends Session {
}
