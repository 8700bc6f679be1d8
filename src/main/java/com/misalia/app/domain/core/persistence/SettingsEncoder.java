package com.misalia.app.domain.core.persistence;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Writes an application's settings as the JSON text that APPLICATION.SETTINGS holds.
 */
final class SettingsEncoder {

    private final ObjectMapper mapper = new ObjectMapper();

    String encode(final Object settings) {
        try {
            return mapper.writeValueAsString(settings);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
