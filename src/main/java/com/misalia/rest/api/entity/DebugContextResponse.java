/*
 * Immutable pair of lists of string-keyed maps, one for user contexts and one for orphaned user
 * data.
 */
package com.misalia.rest.api.entity;

import java.util.List;
import java.util.Map;

public record DebugContextResponse(
        List<Map<String, Object>> userContextList,
        List<Map<String, Object>> orphanedUserDataList
) {
}
