package com.misalia.client.link;

import java.beans.PropertyChangeListener;

import com.misalia.client.command.CommandExecutor;
import com.misalia.client.session.Session;

/**
 * The Manager's link to the server: the bus that its models send their requests on, and the
 * signed-in session.
 */
public interface ServerLink extends Session, CommandExecutor {

    /** The property fired when the link signs in. */
    String LOGGED_IN = "loggedIn";

    /** The model is told (property {@link #LOGGED_IN}) when the link signs in. */
    void bind(PropertyChangeListener model);
}
