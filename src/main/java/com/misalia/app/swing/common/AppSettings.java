package com.misalia.app.swing.common;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

import javax.inject.Inject;

/**
 * What the contributor's start reads from its command line (the arguments that
 * {@link LaunchArguments} reads by position): the server URL, whether the proxy is a SOCKS proxy,
 * whether the user may edit the server URL, the proxy's address and the proxy user's credentials.
 * The launcher hands it to the application module as the program's {@link CommandArgs}; the window
 * gets it injected.
 */
public class AppSettings implements CommandArgs {

  private final CommandArgs args;

  /** The settings of the given command line. */
  public AppSettings(String[] args) {
    this(new LaunchArguments(args));
  }

  @Inject
  public AppSettings(CommandArgs args) {
    this.args = args;
  }

  /** The server URL given on the command line, or null. */
  public String getFirstArg() {
    return getCommand();
  }

  /** Whether the proxy is a SOCKS proxy (else HTTP). */
  public boolean isSecondArgTrue() {
    return isProxyEnabled();
  }

  /** Whether the server URL dialog lets the user edit the URL. */
  public boolean isThirdArgTrue() {
    return isVerbose();
  }

  /** The proxy's address, or null for a direct connection. */
  public InetSocketAddress getAddress() {
    return getProxyAddress();
  }

  @Override
  public String getCommand() {
    return args.getCommand();
  }

  @Override
  public boolean isVerbose() {
    return args.isVerbose();
  }

  @Override
  public InetSocketAddress getProxyAddress() {
    return args.getProxyAddress();
  }

  @Override
  public boolean isProxyEnabled() {
    return args.isProxyEnabled();
  }

  @Override
  public PasswordAuthentication getCredentials() {
    return args.getCredentials();
  }
}
