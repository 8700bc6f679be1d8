/*
 * Base visitor over document nodes: group members, loop nodes, loop details and column rows. Every
 * visit hook returns CONTINUE and every leave hook does nothing, so subclasses override only the
 * nodes they handle.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.lang.VisitDecision;

abstract class AbstractNodeVisitor {
    VisitDecision visitGroupMember(DocumentAxis member) {
        return VisitDecision.CONTINUE;
    }

    void leaveGroupMember(DocumentAxis member) {
    }

    VisitDecision visitLoopNode(LoopNode node) {
        return VisitDecision.CONTINUE;
    }

    void leaveLoopNode(LoopNode node) {
    }

    VisitDecision visitLoopDetail(LoopDetail detail) {
        return VisitDecision.CONTINUE;
    }

    void leaveLoopDetail(LoopDetail detail) {
    }

    VisitDecision visitColumnRow(ColumnRow row) {
        return VisitDecision.CONTINUE;
    }

    void leaveColumnRow(ColumnRow row) {
    }
}
