package com.misalia.server.rest;

import com.misalia.rest.api.binding.jersey.resources.RootResource;
import com.misalia.rest.api.binding.jersey.resources.account.ChannelBridgeResource;
import com.misalia.rest.api.binding.jersey.resources.account.ContextResource;
import com.misalia.rest.api.binding.jersey.resources.account.MfaResource;
import com.misalia.rest.api.binding.jersey.resources.account.PasswordResource;
import com.misalia.rest.api.binding.jersey.resources.health.HealthResource;
import com.misalia.rest.api.binding.jersey.resources.oauth.OidcResource;
import com.misalia.rest.api.binding.jersey.resources.oauth.TokenResource;
import com.misalia.server.rest.packages.external.LocalOnlyFilter;
import com.misalia.server.rest.packages.external.OauthFilter;

import javax.inject.Inject;
import javax.ws.rs.ApplicationPath;

import org.glassfish.hk2.api.ServiceLocator;

@ApplicationPath("/rest")
public class ApplicationConfig extends GuiceBridgedResourceConfig {

    @Inject
    public ApplicationConfig(ServiceLocator serviceLocator) {
        super(serviceLocator);
        registerClasses(
        // Register filters
        LocalOnlyFilter.class, OauthFilter.class,

        // Register resources
        RootResource.class, PasswordResource.class, MfaResource.class,
                ContextResource.class, ChannelBridgeResource.class,
                HealthResource.class, TokenResource.class,
                OidcResource.class);
    }
}
