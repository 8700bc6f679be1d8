package com.misalia.app.common.member.criteria;

import com.misalia.app.common.model.member.MemberOption;
import com.misalia.app.common.style.FormStyles;
import com.misalia.basis.model.ref.PovMember;

/**
 * Evaluates member criteria to the list of the members that they select.
 */
public interface MemberFilter {

    /** Whether the criteria need a point of view (a member of their dimension) to be evaluated. */
    boolean needsPointOfView(FormCell criteria);

    /**
     * The members that the criteria select in the context, under the point of view (null when
     * none is needed), for the participant and with the option (null for none).
     */
    FormCellResult evaluate(FormCell criteria, FormCellContext context, FormStyles pointOfView,
            PovMember participant, MemberOption option);
}
