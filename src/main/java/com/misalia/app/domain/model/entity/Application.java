package com.misalia.app.domain.model.entity;

import com.misalia.app.common.dimension.ExcludingTotalFlag;

import java.io.Serializable;

/**
 * An application as the editor's toggles read it.
 */
public interface Application extends Serializable {

    /** The application's member-list option, which a toggle switches; none unless the application holds one. */
    default Option getOption() {
        return null;
    }

    /**
     * The member-list option of an application, as a toggle switches it: whether a list pegged at
     * #ALL leaves out the #TOTAL member.
     */
    interface Option extends ExcludingTotalFlag {

        boolean isEnabled();

        void setEnabled(boolean enabled);

        @Override
        default boolean isExcludingTotalVirtualMemberFromAllMembers() {
            return isEnabled();
        }
    }
}
