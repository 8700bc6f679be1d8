package com.misalia.client.link;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.server.ServerException;
import com.misalia.client.command.RemoteCommandBus;
import com.misalia.client.connect.ServerUrlProvider;
import com.misalia.transfer.FileTransfer;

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

    /** The server's storage keeps the stream's bytes (its upload address); its name for them comes back. */
    @Override
    public String read(final InputStream input, final long length, final Configuration listener) {
        listener.onStart();
        try {
            return FileTransfer.upload(getSession(), address("/Upload"), input, length);
        } finally {
            listener.onFinish();
        }
    }

    /** The server's stored file of the name (its download address) is written to the stream. */
    @Override
    public void write(final String name, final OutputStream output, final Configuration listener) {
        listener.onStart();
        try {
            FileTransfer.download(getSession(), address("/Download"), name, output);
        } finally {
            listener.onFinish();
        }
    }

    private URL address(final String path) {
        try {
            return new URL(getConnectionData() + path);
        } catch (final MalformedURLException e) {
            throw new ServerException(e.getMessage());
        }
    }
}
