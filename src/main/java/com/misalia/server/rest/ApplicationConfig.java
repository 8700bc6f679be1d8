/*
 * Builds the JAX-RS application that is served under /rest. The constructor passes the HK2 service
 * locator to the Guice-bridged base config. It then registers the two filter classes and every
 * resource class in a single registerClasses call. The resources cover sign-in and sign-out,
 * sessions, password change and check, MFA status, QR code, validation, enable and disable, the
 * OAuth grant, client registration, user info and certificates, health, process termination and
 * two stress endpoints. Only classes are named here, and the container creates the instances.
 */
package com.misalia.server.rest;

import com.misalia.rest.api.account.ApproveResource;
import com.misalia.rest.api.account.AuthorizeResource;
import com.misalia.rest.api.account.ChangePasswordResource;
import com.misalia.rest.api.account.ChannelBridgeConsumedResource;
import com.misalia.rest.api.account.CheckPasswordResource;
import com.misalia.rest.api.account.DebugContextResource;
import com.misalia.rest.api.account.DisableMfaResource;
import com.misalia.rest.api.account.EnableMfaResource;
import com.misalia.rest.api.account.GetMfaQrCodeResource;
import com.misalia.rest.api.account.GetMfaStatusResource;
import com.misalia.rest.api.account.InternalSessionResource;
import com.misalia.rest.api.account.LoginResource;
import com.misalia.rest.api.account.LogoutResource;
import com.misalia.rest.api.account.ValidateMfaCodeResource;
import com.misalia.rest.api.health.HealthCheckResource;
import com.misalia.rest.api.oauth.GrantTokenResource;
import com.misalia.rest.api.oauth.OidcCertificatesResource;
import com.misalia.rest.api.oauth.RegisterClientResource;
import com.misalia.rest.api.oauth.UserResource;
import com.misalia.rest.api.process.TerminateResource;
import com.misalia.rest.api.stress.DeadlockResource;
import com.misalia.rest.api.stress.LongBlockResource;
import com.misalia.server.rest.packages.external.LocalOnlyFilter;
import com.misalia.server.rest.packages.external.OauthFilter;

import javax.inject.Inject;
import javax.ws.rs.ApplicationPath;

import org.glassfish.hk2.api.ServiceLocator;

/**
 * Each resource registered below is reached under this /rest prefix, followed by the resource's
 * own path.
 */
@ApplicationPath("/rest")
public class ApplicationConfig extends GuiceBridgedResourceConfig {

    /**
     * HK2 calls this constructor and supplies its own service locator.
     */
    @Inject
    public ApplicationConfig(ServiceLocator serviceLocator) {
        super(serviceLocator);
        // Filters and resources go through the same call. A new endpoint class has to be added to
        // this list, or the application will not serve it.
        registerClasses(
        // Register filters
        LocalOnlyFilter.class, OauthFilter.class,

        // Register resources
        LoginResource.class, LogoutResource.class, InternalSessionResource.class,
                ApproveResource.class, AuthorizeResource.class,
                ChangePasswordResource.class, CheckPasswordResource.class,
                GetMfaStatusResource.class, GetMfaQrCodeResource.class, ValidateMfaCodeResource.class,
                EnableMfaResource.class, DisableMfaResource.class,
                DebugContextResource.class, ChannelBridgeConsumedResource.class,
                HealthCheckResource.class, GrantTokenResource.class, TerminateResource.class,
                OidcCertificatesResource.class, UserResource.class, RegisterClientResource.class,
                DeadlockResource.class, LongBlockResource.class);
    }
}
