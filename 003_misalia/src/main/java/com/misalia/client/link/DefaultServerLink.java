package com.misalia.client.link;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import com.misalia.client.command.RemoteCommandBus;
import com.misalia.client.connect.ServerUrlProvider;

/**
 * The server link over the clients' command bus ({@link RemoteCommandBus}): it signs in at the
 * URL that the provider gives and tells the bound model afterwards.
 */
public class DefaultServerLink extends RemoteCommandBus implements ServerLink {

    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public DefaultServerLink(final ServerUrlProvider server, final Object captions) {
        super(server, captions);
    }

    @Override
    public void bind(final PropertyChangeListener model) {
        listeners.addPropertyChangeListener(LOGGED_IN, model);
    }

    @Override
    public void login(final String role) {
        super.login(role);
        listeners.firePropertyChange(LOGGED_IN, false, isLoggedIn());
    }
}
