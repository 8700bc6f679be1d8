package com.misalia.app.api.model.tray;

import com.misalia.app.api.model.submission.PackageAuthority;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Who may act in a submission tray, read from the package's submission route: the members of the
 * route, the participant that a member acts for, and the delegates that may submit in a member's
 * stead.
 */
public final class TraySettings {

    private final PackageAuthority authority;

    public TraySettings(final PackageAuthority authority) {
        this.authority = authority;
    }

    /**
     * @return the participants on the route
     */
    public Collection<ParticipantId> getMembers() {
        return authority.getEditors();
    }

    /**
     * @return the participant before the given one on the route, whose submissions it receives;
     *         null for a submitter
     */
    public ParticipantId getPrincipalOf(final ParticipantId participant) {
        return authority.getPrevious(participant);
    }

    /**
     * @return the delegates whose place on the route follows the given participant, in route order
     */
    public List<ParticipantId> getDelegatesOf(final ParticipantId participant) {
        final List<ParticipantId> delegates = new ArrayList<ParticipantId>();
        for (final ParticipantId delegate : authority.getDelegates()) {
            if (ObjectUtil.equal(authority.getPrevious(delegate), participant)) {
                delegates.add(delegate);
            }
        }
        return Collections.unmodifiableList(delegates);
    }
}
