package com.misalia.basis.util.net;

import java.net.InetSocketAddress;

/**
 * This class is a utility with static method to parse and unparse a string shaped like
 * `10.31.22.19:5221` into an instance of {@link InetSocketAddress}.
 */
public final class SocketAddresses {

  /**
   * @param s which contains an IP address and a port number, separated by the colon ':'. Note
   *     the address can be in IPv6 format.
   * @return an instance of {@link InetSocketAddress} parsed out of the string.
   */
  public static InetSocketAddress parseSocketAddress(String s) {
    if (s == null) {
      return null;
    } else if (s.length() == 0) {
      // empty
      return null;
    }

    // lastIndexOf keeps every colon of an IPv6 host in the host part: "::1:80" gives host "::1"
    // and port 80. An input without a colon returns null.
    int idx = s.lastIndexOf(':');
    if (idx < 0) {
      return null;
    }

    String host = s.substring(0, idx);
    try {
      // A non-numeric port returns null. A port outside 0 to 65535 makes InetSocketAddress throw
      // IllegalArgumentException, which is not caught.
      int port = Integer.parseInt(s.substring(idx + 1));
      return new InetSocketAddress(host, port);
    } catch (NumberFormatException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * @param a an instance of {@link InetSocketAddress}.
   * @return `${host}:${port}` whose address part is bracketed if it is in IPv6 format.
   */
  public static String formatSocketAddress(InetSocketAddress a) {
    String hostString = a.getHostString();
    // A colon in the host marks an IPv6 literal, so it is bracketed to keep the port separator
    // distinct: "[::1]:80".
    if (hostString.indexOf(':') >= 0) {
      // Use the IPv6 format.
      return "[" + hostString + "]:" + a.getPort();
    } else {
      return hostString + ":" + a.getPort();
    }
  }
}
