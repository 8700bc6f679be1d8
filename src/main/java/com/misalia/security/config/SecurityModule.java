/*
 * Guice servlet module that publishes values from AuthSettings as named constants and instances,
 * and chooses the Authenticator implementation. Every value is read from AuthSettings when
 * configureServlets runs, as the injector is built. The two TypeLiteral subclasses supply the
 * generic types List<String> and Map<String, Object>, which a plain class literal cannot express.
 */
package com.misalia.security.config;

import com.google.inject.name.Names;
import com.google.inject.servlet.ServletModule;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.security.authentication.AuthenticatorBinding;
import com.misalia.security.authentication.provider.Authenticator;
import com.misalia.security.authentication.provider.LdapAuthenticator;
import com.misalia.security.authentication.provider.LdapSettings;
import com.misalia.security.authentication.provider.PasswordAuthenticator;
import com.misalia.security.authentication.provider.UserNameAuthenticator;
import com.misalia.security.settings.AuthSettings;

public class SecurityModule extends ServletModule {

  @Override
  protected void configureServlets() {
    bindConstant().annotatedWith(Names.named("security.oauth_token_expiration_mill_second")).to(AuthSettings.getTokenExpirationMillis());
    bindConstant().annotatedWith(Names.named("security.oauth_local_server_port")).to(AuthSettings.getLocalServerPort());
    bindConstant().annotatedWith(Names.named("security.force_https")).to(AuthSettings.isForceHttps());
    bindConstant().annotatedWith(Names.named("security.idle_timeout")).to(AuthSettings.getIdleTimeout());
    bindConstant().annotatedWith(Names.named("security.absolute_timeout")).to(AuthSettings.getAbsoluteTimeout());
    binder().bind(new StringObjectMapType(this)).annotatedWith(Names.named("security.saml2_settings")).toInstance(AuthSettings.getSamlSettings());
    binder().bind(new StringListType(this)).annotatedWith(Names.named("authentication.system_identity_assertion_enforcement_user_account_names")).toInstance(AuthSettings.getUserAccountNames());

    bindAuthenticators();
    // the MFA check of the login looks up its settings service through the locator
    requestStaticInjection(ServiceLocator.class);
  }

  /**
   * Authenticator is generic, so binding the raw class needs the rawtypes suppression.
   */
  @SuppressWarnings("rawtypes")
  private void bindAuthenticators() {
    bindConstant().annotatedWith(Names.named("security.use_ldap")).to(AuthSettings.isUseLdap());
    bindConstant().annotatedWith(Names.named("security.use_saml")).to(AuthSettings.isUseSaml());
    // LDAP wins when both flags are set. LdapSettings is bound only in this branch, so
    // LdapAuthenticator gets its settings only when LDAP is on, and PasswordAuthenticator is the
    // fallback.
    if (AuthSettings.isUseLdap()) {
      bind(Authenticator.class).to(LdapAuthenticator.class);
      bind(LdapSettings.class).toInstance(AuthSettings.buildLdapConfig());
    }
    else if (AuthSettings.isUseSaml()) {
      bind(Authenticator.class).to(UserNameAuthenticator.class);
    }
    else {
      bind(Authenticator.class).to(PasswordAuthenticator.class);
    }
    // Whichever branch ran, the AuthenticatorBinding-qualified Authenticator is always
    // PasswordAuthenticator, separate from the unqualified one chosen above.
    bind(Authenticator.class).annotatedWith(AuthenticatorBinding.class).to(PasswordAuthenticator.class);
  }

}
