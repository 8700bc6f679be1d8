/*
 * Links a fixed number of axes so that row changes in one reach the others. Members act together
 * only once the group holds exactly capacity axes. At that point each member's definitions are
 * pushed into every other member. From then on, each visited element's rows are resolved into all
 * members except the one the element's style refers to. Adding to a full group first drops and
 * unregisters all current members, starting a new group.
 */
package com.misalia.app.common.document;

import java.util.ArrayList;
import java.util.List;

public final class ObserverGroup implements ElementVisitor {
    private final int capacity;
    private final List<DocumentAxis> members;

    @Override
    public void visit(ColumnRow a) {
        this.broadcast(a);
    }

    @Override
    public void visit(LoopDetail a) {
        this.broadcast(a);
    }

    public ObserverGroup(int size) {
        this.members = new ArrayList<>();
        this.capacity = size;
    }

    @Override
    public void visit(LoopNode a) {
        this.broadcast(a);
    }

    @Override
    public void complete() {
    }

    private void broadcast(DocumentElement a) {
        if (this.isFull()) {
            List list = a.getRows();
            for (DocumentAxis u : this.members) {
                if (a.getStyle() == u) {
                    continue;
                }
                u.resolveRoot(list);
            }
        }
    }

    private boolean isFull() {
        return this.members.size() == this.capacity;
    }

    public void add(DocumentAxis u) {
        if (this.isFull()) {
            this.detachAll();
        }
        this.members.add(u);
        u.addListener(this);
        if (this.isFull()) {
            this.shareAll();
        }
    }

    public void remove(DocumentAxis u) {
        // Removing a member leaves the group below capacity, so broadcasts stop until it is filled
        // again.
        this.members.remove(u);
        u.removeListener(this);
    }

    private void detachAll() {
        for (DocumentAxis u : this.members) {
            u.removeListener(this);
        }
        this.members.clear();
    }

    private void shareAll() {
        for (DocumentAxis u : this.members) {
            this.shareFrom(u);
        }
    }

    private void shareFrom(DocumentAxis u) {
        for (DocumentAxis v : this.members) {
            if (v == u) {
                continue;
            }
            this.transferTo(u, v);
        }
    }

    private void transferTo(DocumentAxis u, DocumentAxis v) {
        for (ElementDefinition t : u.collectDefinitions(GroupingSpec.ANY, true)) {
            v.resolveRoot(t.getRows());
        }
    }
}
