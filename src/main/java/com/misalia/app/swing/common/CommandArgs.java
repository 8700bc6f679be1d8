package com.misalia.app.swing.common;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

/**
 * The program's command line as the application module binds it: server URL, verbose flag, port,
 * proxy address and kind, and the proxy user's credentials.
 */
public interface CommandArgs {

  String getCommand();

  boolean isVerbose();

  InetSocketAddress getProxyAddress();

  boolean isProxyEnabled();

  PasswordAuthentication getCredentials();
}
