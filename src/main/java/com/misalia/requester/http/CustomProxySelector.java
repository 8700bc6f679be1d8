package com.misalia.requester.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * CustomProxySelector provides a custom implementation of the ProxySelector class.
 * It uses a fixed proxy address when one is given, and otherwise delegates to another selector.
 */
public final class CustomProxySelector extends ProxySelector {

    /**
     * Used for every select call when no fixed proxy is set, and always for connectFailed.
     */
    private final ProxySelector delegate;
    /**
     * Either a single fixed proxy or null, meaning delegate.
     */
    private final List<Proxy> myProxies;

    /**
     * Constructs a new CustomProxySelector object.
     *
     * @param delegate     a ProxySelector object to delegate proxy selection
     * @param proxyAddress the socket address of the proxy, or null to use the delegate
     * @param socks        a flag indicating whether to use the SOCKS protocol or the HTTP protocol
     */
    public CustomProxySelector(ProxySelector delegate, InetSocketAddress proxyAddress, boolean socks) {
        this.delegate = delegate;
        if (proxyAddress != null) {
            // The flag only chooses the protocol; the address is the same in both cases.
            var proxyType = socks ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
            myProxies = Collections.singletonList(new Proxy(proxyType, proxyAddress));
        } else {
            myProxies = null;
        }
    }

    /**
     * Selects a proxy for a given URI.
     *
     * @param uri a URI for which to select a proxy
     * @return a List of Proxy objects
     */
    @Override
    public List<Proxy> select(URI uri) {
        // The fixed proxy is returned for every URI, including ones the delegate would send
        // direct.
        if (myProxies != null) return myProxies;
        else return delegate.select(uri);
    }

    /**
     * Notifies the CustomProxySelector that a connection failed.
     *
     * @param uri  a URI for which the connection failed
     * @param sa   a SocketAddress for which the connection failed
     * @param ioe  an IOException that was thrown
     */
    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        // Failures are reported to the delegate even when the fixed proxy was used.
        delegate.connectFailed(uri, sa, ioe);
    }
}
