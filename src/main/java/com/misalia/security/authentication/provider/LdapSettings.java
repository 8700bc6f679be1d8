package com.misalia.security.authentication.provider;

/**
 * Settings for LDAP bind authentication
 */
public class LdapSettings {

  private final String host;
  private final int port;
  private final boolean ssl;
  private final String principalTemplate;
  private SaslMechanism saslMechanism;
  private boolean startTls;

  /**
   * Create settings for simple bind (password based) authentication.
   * @param host LDAP host name
   * @param port LDAP port number
   * @param ssl SSL enabled
   * @param principalTemplate user account name template for binding. e.g. ${USERNAME}@example.com
   */
  public LdapSettings(String host, int port, boolean ssl, String principalTemplate) {
    this.host = host;
    this.port = port;
    this.ssl = ssl;
    this.principalTemplate = principalTemplate;
  }

  /**
   * Create settings for SASL bind authentication.
   * @param host LDAP host name
   * @param port LDAP port number
   * @param ssl SSL enabled
   * @param principalTemplate user account name template for binding. e.g. ${USERNAME}@example.com
   * @param saslMechanism SASL mechanism
   */
  public LdapSettings(String host, int port, boolean ssl, String principalTemplate, SaslMechanism saslMechanism) {
    this(host, port, ssl, principalTemplate);
    this.saslMechanism = saslMechanism;
  }

  /**
   * Create settings for LDAP using StartTLS
   * @param host LDAP host name
   * @param port LDAP port number
   * @param ssl SSL enabled
   * @param principalTemplate user account name template for binding. e.g. ${USERNAME}@example.com
   * @param startTLs Use StartTLS
   */
  public LdapSettings(String host, int port, boolean ssl, String principalTemplate, boolean startTLs) {
    this(host, port, ssl, principalTemplate);
    this.startTls = startTLs;
  }

  public String getUrl() {
    return (this.ssl ? "ldaps" : "ldap") + "://" + host + ":" + port;
  }

  public String getPrincipalTemplate() {
    return principalTemplate;
  }

  public SaslMechanism getSaslMechanism() {
    return saslMechanism;
  }

  public boolean isStartTls() {
    return startTls;
  }
}
