package com.misalia.basis.util.net;

import java.net.InetSocketAddress;

/**
 * Writes a socket address as the text that {@link SocketAddresses#parseSocketAddress(String)}
 * reads back: the host as given (not looked up), a colon, the port.
 */
public final class AddressFormat {

  private AddressFormat() {
  }

  public static String format(InetSocketAddress address) {
    return address.getHostString() + ":" + address.getPort();
  }
}
