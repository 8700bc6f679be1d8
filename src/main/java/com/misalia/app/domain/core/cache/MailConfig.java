/*
 * Holds the outgoing-mail settings read from the JNDI environment context and shares them through
 * one lazily built instance. getInstance creates it under the class lock and runs init, which
 * fills every field from a named entry with a default. Callers read host, port, credentials and
 * timeouts through getters, test isConfigured before sending, and build a per-locale sender
 * address from the stored address and localized names.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.jndi.JndiUtil;
import com.misalia.basis.util.mail.MailAddress;

import java.util.Locale;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

final class MailConfig {
  // ---------------------------------------------------------------------------------------------
  // Static fields

  public static synchronized MailConfig getInstance() {
    // Once creation has failed with an unexpected exception, every later call returns null instead
    // of retrying.
    if (fMailServerConfigInitFailure) return null;
    try {
      if (sMailServerConfig == null) {
        sMailServerConfig = new MailConfig();
        // init swallows NamingException, so only other exceptions reach the catch below; the
        // instance is already assigned by then and is still returned from this call.
        sMailServerConfig.init();
      }
    } catch (Exception e) {
      e.printStackTrace();
      fMailServerConfigInitFailure = true;
    }
    return sMailServerConfig;
  }

  private static boolean fMailServerConfigInitFailure = false;
  private static MailConfig sMailServerConfig = null;

  /**
   * Passed as defaults to lookupValue: port 25 and a 60,000 millisecond value for both timeouts.
   */
  private static final Integer DEFAULT_PORT = 25;
  private static final Integer DEFAULT_TIMEOUT = 60000;

  // ---------------------------------------------------------------------------------------------
  // Fields

  private String smtpHost;
  private int smtpPort;
  private String serverAccount;
  private String serverPassword;
  private int connectionTimeout;
  private int timeout;
  private String senderAddress;
  private LocalizedString senderNames;
  private boolean debug;

  // ---------------------------------------------------------------------------------------------
  // Methods

  void init() {
    try {
      loadSettings();

    } catch (NamingException e) {
      // Only the context lookup in loadSettings can raise this, so nothing has been assigned; the
      // fields keep null, zero and false, and isConfigured reports false.
      return;
    }
  }

  private void loadSettings() throws NamingException {
    Context envctx = (Context) new InitialContext().lookup("java:comp/env");

    this.smtpHost = this.lookupValue(envctx, "fusionplace/mail_smtp_host", null);
    this.smtpPort = this.lookupValue(envctx, "fusionplace/mail_smtp_port", DEFAULT_PORT);
    this.serverAccount = this.lookupValue(envctx, "fusionplace/mail_server_account", null);
    this.serverPassword = this.lookupValue(envctx, "fusionplace/mail_server_password", null);
    this.connectionTimeout = this.lookupValue(envctx, "fusionplace/mail_connection_timeout", DEFAULT_TIMEOUT);
    this.timeout = this.lookupValue(envctx, "fusionplace/mail_timeout", DEFAULT_TIMEOUT);
    this.debug = this.lookupValue(envctx, "fusionplace/mail_debug", false); 
    this.senderAddress = this.lookupValue(envctx, "fusionplace/mail_sender_address", null);
    Map<String, String> mapName = this.lookupMap(envctx, "fusionplace/mail_sender_name", null);
    // Keys and values are copied into two arrays paired by position; a missing or empty map leaves
    // senderNames null, so buildSenderAddress uses no display name.
    this.senderNames = ((mapName == null) || (mapName.isEmpty())) ? null : new LocalizedString(mapName.keySet().toArray(new String[0]), mapName.values().toArray(new String[0]));
  }

  /**
   * The cast to T is unchecked, so a value of another type fails only where the result is
   * assigned, for example when an entry unboxed into smtpPort is not an Integer.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private <T> T lookupValue(Context ctx, String id, T defVal) {
    return (T) JndiUtil.lookupValue(ctx, id, defVal);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private <T> Map<String, T> lookupMap(Context ctx, String id, Map<String, T> defVal) {
    return (Map<String, T>) JndiUtil.lookupMap(ctx, id, defVal);
  }

  public String getSmtpHost() {
    return smtpHost;
  }

  public int getSmtpPort() {
    return smtpPort;
  }

  public String getServerAccount() {
    return serverAccount;
  }

  public String getServerPassword() {
    return serverPassword;
  }

  public int getConnectionTimeout() {
    return connectionTimeout;
  }

  public int getTimeout() {
    return timeout;
  }

  public MailAddress buildSenderAddress(Locale locale) {
    if (senderAddress == null) return null;
    String senderName = (senderNames == null) ? null : senderNames.getText(locale);
    return new MailAddress(senderAddress, senderName);
  }

  public boolean isConfigured() {
    if (smtpHost == null) return false;
    if (senderAddress == null) return false;
    return true;
  }

  public boolean isDebug() {
    return this.debug;
  }
}
