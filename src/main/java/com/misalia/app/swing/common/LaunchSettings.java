package com.misalia.app.swing.common;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

import javax.inject.Inject;

/**
 * What the browser's start reads from its command line: the server URL and whether the user may
 * edit it, the proxy and its kind, and the proxy credentials.
 */
public class LaunchSettings {

  private final CommandArgs args;

  @Inject
  public LaunchSettings(CommandArgs args) {
    this.args = args;
  }

  /** The server URL given on the command line, or null. */
  public String getServerUrl() {
    return args.getCommand();
  }

  /** Whether the server URL dialog lets the user edit the URL. */
  public boolean getUserName() {
    return args.isVerbose();
  }

  /** Whether the proxy is a SOCKS proxy (else HTTP). */
  public boolean getProxyPort() {
    return args.isProxyEnabled();
  }

  /** The proxy's address, or null for a direct connection. */
  public InetSocketAddress getProxyHost() {
    return args.getProxyAddress();
  }

  /** The proxy user's credentials, or null. */
  public PasswordAuthentication getConnectionSettings() {
    return args.getCredentials();
  }
}
