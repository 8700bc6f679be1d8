/*
 * Reads startup settings from positional command-line arguments. Index 0 is the server URL, 1 the
 * verbose flag, 2 the proxy host and port, 3 the debug flag, 4 the user and 5 the password. The
 * constructor copies and trims the array and then logs every entry with the password masked. Each
 * getter checks the array length first and returns null, false or an empty array when its position
 * is missing, and most also treat an empty value or "*" as missing.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.net.SocketAddresses;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

public class CommandLineArgs implements CommandArgs {

   public CommandLineArgs(String[] args) {

      // Cloning means the trimming below replaces entries only in this copy, never in the caller's
      // array. Null entries stay null.
      this.args = args.clone();

      trimArgs(this.args);

      this.logArgs();

   }

   private static void trimArgs(String[] args) {

      for (int i = 0; i < args.length; i++) {

         if (args[i] != null) {

          args[i] = args[i].trim();

         }

      }

   }

   private void logArgs() {

      for (int i = 0; i < this.args.length; i++) {

         // the password argument is not written to the log
         log.debug("main arg :", i == 5 ? "*" : this.args[i]);

      }

   }

   public String getFirstArg() {

      // Returns null for an empty argument list.
      return this.args.length == 0 ? null : this.args[0];

  }

   /** The command is the first argument: the server URL. */
   public String getCommand() {

      return this.getFirstArg();

   }

   /** This command line has no proxy switch: the proxy is used where its address is given. */
   public boolean isProxyEnabled() {

      return this.getProxyAddress() != null;

   }

   public boolean isVerbose() {

      if (this.args.length < 2) {

          return false;

      }

      // Uses no blank check; parseBoolean is true only for "true" in any case, so "*", "yes" or
      // null all give false.
      return Boolean.parseBoolean(this.args[1]);

  }

   public InetSocketAddress getProxyAddress() {

      if (this.args.length < 3) {

          return null;

      }

      String hostAndPort = this.args[2];

      if (this.isBlank(hostAndPort)) {

          return null;

      }

      // A blank or "*" third argument means no proxy, which also makes isProxyEnabled false.
      return SocketAddresses.parseSocketAddress(hostAndPort);

  }

   public boolean isDebug() {

      if (this.args.length < 4) {

          return false;

      }

      String arg = this.args[3];

      if (this.isBlank(arg)) {

          return false;

      }

      return Boolean.parseBoolean(arg);

  }

   public PasswordAuthentication getCredentials() {

      // Without a user there are no credentials, even when a password is given. With a user but no
      // password, the password is an empty array.
      if (this.getUser() == null) {

          return null;

      }

      String user = this.getUser();

      char[] password = this.getPassword();

      return new PasswordAuthentication(user, password);

  }

   private String getUser() {

      if (this.args.length < 5) {

          return null;

      }

      String user = this.args[4];

      if (this.isBlank(user)) {

          return null;

      }

      return user;

  }

   private char[] getPassword() {

      if (this.args.length < 6) {

          // Returns an empty array rather than null, so PasswordAuthentication always receives a
          // non-null password.
          return new char[0];

      }

      String password = this.args[5];

      if (this.isBlank(password)) {

          return new char[0];

      }

      return password.toCharArray();

  }

   // "*" stands for an omitted argument
   private boolean isBlank(String value) {

      if (value == null) {

          return true;

      }

      if (value.length() == 0) {

          return true;

      }

      // Because arguments were trimmed in the constructor, an argument " * " also counts as blank.
      return "*".equals(value);

  }

   private final String[] args;

   private static final Class logClass = CommandLineArgs.class;

   private static final Logger log = new Logger(CommandLineArgs.logClass);

}
