/*
 * Maps each REST service interface to the resource or endpoint class that implements it, so code
 * that asks Guice for the interface receives that class. The module keeps no state and makes
 * exactly one binding per interface, twenty-three in all. ServerConfigModule installs it into the
 * server injector. Pairings are set only by these lines, so to find which class serves a given
 * service you read the matching bind call.
 */
package com.misalia.server.module;

import com.google.inject.AbstractModule;
import com.misalia.rest.api.service.ApproveService;
import com.misalia.rest.api.service.AuthorizeService;
import com.misalia.rest.api.service.ChangePasswordService;
import com.misalia.rest.api.service.ChannelBridgeConsumedCheckService;
import com.misalia.rest.api.service.CheckPasswordService;
import com.misalia.rest.api.service.DebugContextService;
import com.misalia.rest.api.service.EnableMfaService;
import com.misalia.rest.api.service.EnrichmentService;
import com.misalia.rest.api.service.ExchangeService;
import com.misalia.rest.api.service.HealthCheckService;
import com.misalia.rest.api.service.InternalSessionService;
import com.misalia.rest.api.service.LoginService;
import com.misalia.rest.api.service.LogoutService;
import com.misalia.rest.api.service.MfaQrCodeService;
import com.misalia.rest.api.service.MfaStatusService;
import com.misalia.rest.api.service.SessionDataService;
import com.misalia.rest.api.service.StatusService;
import com.misalia.rest.api.service.TransformService;
import com.misalia.rest.api.service.UserDataService;
import com.misalia.rest.api.service.ValidateMfaCodeService;
import com.misalia.rest.api.service.ValidationService;
import com.misalia.rest.api.supplier.StringResponseSource;
import com.misalia.rest.api.supplier.StringResponseSupplier;
import com.misalia.server.rest.ApproveResource;
import com.misalia.server.rest.AuthorizeResource;
import com.misalia.server.rest.ChangePasswordResource;
import com.misalia.server.rest.ChannelBridgeConsumedCheckEndpoint;
import com.misalia.server.rest.CheckPasswordEndpoint;
import com.misalia.server.rest.ClientRegistrationResource;
import com.misalia.server.rest.DebugContextEndpoint;
import com.misalia.server.rest.DisableMfaEndpoint;
import com.misalia.server.rest.EnableMfaEndpoint;
import com.misalia.server.rest.GetMfaQrCodeEndpoint;
import com.misalia.server.rest.GetMfaStatusEndpoint;
import com.misalia.server.rest.GetOidcCertificatesEndpoint;
import com.misalia.server.rest.GetUserInfoEndpoint;
import com.misalia.server.rest.GrantTokenEndpoint;
import com.misalia.server.rest.HealthCheckEndpoint;
import com.misalia.server.rest.MfaValidationResource;
import com.misalia.server.rest.SessionLoginResource;
import com.misalia.server.rest.SessionLogoutResource;
import com.misalia.server.rest.TokenRevocationResource;
import com.misalia.server.rest.TokenTerminationResource;
import com.misalia.server.rest.UserInfoResource;
import com.misalia.server.rest.support.PrimarySupportResource;
import com.misalia.server.rest.support.SecondarySupportResource;

public class RestServiceBindingModule extends AbstractModule {
    @Override
    protected void configure() {
        // No scope is given on these linked bindings, so each injection builds a new instance
        // unless the target class declares a scope of its own.
        bind(LoginService.class).to(SessionLoginResource.class);
        bind(LogoutService.class).to(SessionLogoutResource.class);
        bind(InternalSessionService.class).to(UserInfoResource.class);
        // to() accepts only a Class of a subtype of the bound interface, so a target that does not
        // implement its interface fails to compile rather than failing at startup.
        bind(ApproveService.class).to(ApproveResource.class);
        bind(AuthorizeService.class).to(AuthorizeResource.class);
        bind(ChannelBridgeConsumedCheckService.class).to(ChannelBridgeConsumedCheckEndpoint.class);
        bind(ChangePasswordService.class).to(ChangePasswordResource.class);
        bind(MfaStatusService.class).to(GetMfaStatusEndpoint.class);
        bind(MfaQrCodeService.class).to(GetMfaQrCodeEndpoint.class);
        bind(ValidateMfaCodeService.class).to(MfaValidationResource.class);
        bind(EnableMfaService.class).to(EnableMfaEndpoint.class);
        // StatusService resolves to DisableMfaEndpoint. Code that injects StatusService reaches
        // that class, whatever the two names suggest.
        bind(StatusService.class).to(DisableMfaEndpoint.class);
        bind(CheckPasswordService.class).to(CheckPasswordEndpoint.class);
        bind(TransformService.class).to(ClientRegistrationResource.class);
        bind(ExchangeService.class).to(GrantTokenEndpoint.class);
        bind(ValidationService.class).to(TokenRevocationResource.class);
        // Binding the same interface a second time, here or in any module installed next to this
        // one, makes Guice refuse to create the injector.
        bind(SessionDataService.class).to(GetOidcCertificatesEndpoint.class);
        bind(UserDataService.class).to(GetUserInfoEndpoint.class);
        bind(EnrichmentService.class).to(TokenTerminationResource.class);
        bind(DebugContextService.class).to(DebugContextEndpoint.class);
        // The two supplier interfaces go to two separate support classes; a class injecting
        // StringResponseSupplier gets PrimarySupportResource and never SecondarySupportResource.
        bind(StringResponseSupplier.class).to(PrimarySupportResource.class);
        bind(StringResponseSource.class).to(SecondarySupportResource.class);
        // If one of these lines is removed, Guice cannot build the interface on its own unless the
        // interface names a default implementation, so every injection point for it fails when the
        // injector is created.
        bind(HealthCheckService.class).to(HealthCheckEndpoint.class);
    }
}
