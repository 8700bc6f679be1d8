package com.misalia.app.common.master;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values written for master fields, in writing order; a field written twice keeps the later
 * value.
 */
public final class MasterValues {

    private final Map<MasterField, Object> values = new LinkedHashMap<>();

    public void put(MasterField field, Object value) {
        values.put(field, value);
    }
}
