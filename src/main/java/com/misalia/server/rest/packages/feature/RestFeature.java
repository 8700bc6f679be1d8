package com.misalia.server.rest.packages.feature;

import javax.ws.rs.core.Feature;
import javax.ws.rs.core.FeatureContext;

import org.glassfish.jersey.jackson.JacksonFeature;

/**
 * Lets the REST resources read and write their entities as JSON through Jackson.
 */
public class RestFeature implements Feature {

    @Override
    public boolean configure(FeatureContext context) {
        context.register(JacksonFeature.class);
        return true;
    }
}
