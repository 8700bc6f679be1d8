/*
 * Serializable holder for one dimension option, read through ExcludingTotalFlag. Jackson maps the
 * option to and from the JSON key "dimension.excludingTotalVirtualMemberFromAllMembers". It stays
 * false unless that key or the setter sets it to true.
 */
package com.misalia.app.domain.settings;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.misalia.app.common.dimension.ExcludingTotalFlag;

import java.io.Serializable;

/**
 * Dimension Settings
 */
public class DimensionSettings implements ExcludingTotalFlag, Serializable {

    @JsonProperty("dimension.excludingTotalVirtualMemberFromAllMembers")
    private boolean excludingTotalVirtualMemberFromAllMembers = false;

    @Override
    public boolean isExcludingTotalVirtualMemberFromAllMembers() {
        return this.excludingTotalVirtualMemberFromAllMembers;
    }

    public void setExcludingTotalVirtualMemberFromAllMembers(
        boolean excludingTotalVirtualMemberFromAllMembers) {

        this.excludingTotalVirtualMemberFromAllMembers = excludingTotalVirtualMemberFromAllMembers;
    }
}
