package com.misalia.client.remote;

import com.misalia.client.session.Session;

/**
 * The command bus that the Manager's log and task tables read through.
 */
public interface ServiceClient extends Session {
}
