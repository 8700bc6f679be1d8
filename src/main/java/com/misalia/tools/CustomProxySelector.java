/*
 * Sends every URI through one fixed proxy when an address is given, and otherwise defers each
 * selection to the wrapped selector. Connection failures are always reported to the wrapped
 * selector, even when the fixed proxy was used.
 */
package com.misalia.tools;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

final class CustomProxySelector extends ProxySelector {

  private final ProxySelector delegate;
  private final List<Proxy> myProxies;

  /**
   * A null proxyAddress leaves myProxies null, which select reads as no override; socks chooses
   * the SOCKS proxy type over HTTP.
   */
  CustomProxySelector(final ProxySelector delegate,
                      final InetSocketAddress proxyAddress, final boolean socks) {
    this.delegate = delegate;
    if (proxyAddress != null) {
      Proxy.Type proxyType = socks ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
      myProxies = Collections.singletonList(new Proxy(proxyType, proxyAddress));
    } else {
      myProxies = null;
    }
  }

  @Override
  public List<Proxy> select(URI uri) {
    if (myProxies != null) {
      return myProxies;
    } else {
      return delegate.select(uri);
    }
  }

  @Override
  public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    delegate.connectFailed(uri, sa, ioe);
  }

}
