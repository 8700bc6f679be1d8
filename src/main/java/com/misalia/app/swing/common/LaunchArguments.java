/*
 * Reads launch settings from fixed positions in the command line: 0 command, 1 verbose flag, 2
 * port, 3 proxy address, 4 proxy switch, 5 user and 6 password. The constructor copies, trims and
 * logs the array once, so each getter reads the trimmed copy and the caller's array stays
 * untouched. A missing position yields that getter's default, and a blank or "*" value counts as
 * absent.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.net.SocketAddresses;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

/** Command line arguments. */

public class LaunchArguments implements CommandArgs {

  private final static Class<?> ownClass = LaunchArguments.class;
  private final static Logger log = new Logger(ownClass);

  private final String[] args;

  public LaunchArguments(String[] commandLineArgs) {
    this.args = commandLineArgs.clone();
    trimArgs(this.args);
    logArgs();
  }

  private static void trimArgs(String[] args) {
    for (int i = 0; i < args.length; i++) {
      if (args[i] != null) {
        args[i] = args[i].trim();
      }
    }
  }

  private void logArgs() {
    for (int i = 0; i < args.length; i++) {
      // the password argument is masked in the log
      log.log("main arg :", i == 6 ? "*" : args[i]);
    }
  }

  public String getCommand() {

    if (args.length == 0) {
      return null;
    }

    return args[0];
  }

  public boolean isVerbose() {

    if (args.length < 2) {
      return false;
    }

    return Boolean.parseBoolean(args[1]);
  }

  public int getPort() {

    if (args.length < 3) {
      return 0;
    }

    String string = args[2];

    // Only all-digit text is parsed, so "-1" or "80a" gives 0. A digit run beyond int range still
    // reaches parseInt, which throws NumberFormatException.
    if (!string.matches("\\d+")) {
      return 0;
    }

    return Integer.parseInt(string);
  }

  public InetSocketAddress getProxyAddress() {

    if (args.length < 4) {
      return null;
    }

    String string = args[3];

    if (isBlank(string)) {
      return null;
    }

    return SocketAddresses.parseSocketAddress(string);
  }

  public boolean isProxyEnabled() {

    if (args.length < 5) {
      return false;
    }

    String string = args[4];

    if (isBlank(string)) {
      return false;
    }

    return Boolean.parseBoolean(string);
  }

  /**
   * Returns null when no user is given. With a user but no password, the password is an empty
   * array.
   */
  public PasswordAuthentication getCredentials() {

    if (getUser() == null) {
      return null;
    }

    String user = getUser();
    char[] password = getPassword();
    return new PasswordAuthentication(user, password);
  }

  public String getUser() {

    if (args.length < 6) {
      return null;
    }

    String string = args[5];

    if (isBlank(string)) {
      return null;
    }

    return string;
  }

  public char[] getPassword() {

    if (args.length < 7) {
      return new char[0];
    }

    String string = args[6];

    if (isBlank(string)) {
      return new char[0];
    }

    return string.toCharArray();
  }

  /**
   * With args "run", "true", "8080", "*", "*", there is no proxy address and the proxy is
   * disabled, because "*" at positions 3 and 4 counts as blank.
   */
  private boolean isBlank(String string) {

    if (string == null) {
      return true;
    }

    if (string.length() == 0) {
      return true;
    }

    if ("*".equals(string)) {
      return true;
    }

    return false;
  }

}
