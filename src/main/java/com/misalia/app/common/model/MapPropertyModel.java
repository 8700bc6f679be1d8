package com.misalia.app.common.model;

import java.util.Collections;
import java.util.Map;

/**
 * A {@link PropertyModel} over a map, which it shows as it is.
 */
public class MapPropertyModel implements PropertyModel {

    private final Map<?, ?> properties;

    public MapPropertyModel(final Map<?, ?> properties) {
        this.properties = properties == null ? Collections.emptyMap() : properties;
    }

    @Override
    public Map<?, ?> getProperties() {
        return Collections.unmodifiableMap(properties);
    }
}
