/*
 * Carries the ten inputs that a RendererFactory needs to build a SceneRenderer, as one value
 * object with final fields. Callers fill every field through the single constructor and read them
 * back through the matching getters. There are no setters, so a request cannot be changed after
 * construction, though the objects it refers to are stored as given rather than copied.
 */
package com.misalia.app.document.layout.renderer;

import com.misalia.app.common.memberset.DimensionSpec;
import com.misalia.app.common.document.DocumentConstraint;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.approval.workflow.DocumentContext;
import com.misalia.app.document.model.EditorSession;
import com.misalia.app.document.model.Element;
import com.misalia.app.document.model.SlotId;
import com.misalia.app.document.model.Position;

/**
 * Immutable holder for all the parameters that a {@link RendererFactory}
 * needs to produce a {@link SceneRenderer}.
 */
public final class EditRequest {

    /**
     * The session the request targets; its getter is named getNode.
     */
    private final EditorSession         node;
    private final Element               context;
    private final LedgerKey             ledger;
    private final SlotId                entry;
    private final DocumentConstraint    document;
    private final DimensionSpec         dimension;
    /**
     * locked and visible are independent flags, and no combination of them is rejected here.
     */
    private final boolean               locked;
    private final boolean               visible;
    private final DocumentContext       owner;
    private final Position              position;

    /**
     * Each argument is stored as passed, with no null check, so a null simply comes back from its
     * getter. The two booleans sit side by side, locked before visible, so swapping them at a call
     * site still compiles.
     */
    public EditRequest(EditorSession      node,
                       Element            context,
                       LedgerKey          ledger,
                       SlotId             entry,
                       DocumentConstraint document,
                       DimensionSpec      dimension,
                       boolean            locked,
                       boolean            visible,
                       DocumentContext    owner,
                       Position           position) {
        this.node      = node;
        this.context   = context;
        this.ledger    = ledger;
        this.entry     = entry;
        this.document  = document;
        this.dimension = dimension;
        this.locked    = locked;
        this.visible   = visible;
        this.owner     = owner;
        this.position  = position;
    }

    public EditorSession      getNode()      { return node;      }
    public Element            getContext()   { return context;   }
    public LedgerKey          getLedger()    { return ledger;    }
    public SlotId             getEntry()     { return entry;     }
    public DocumentConstraint getDocument()  { return document;  }
    public DimensionSpec      getDimension() { return dimension; }
    public boolean            isLocked()     { return locked;    }
    public boolean            isVisible()    { return visible;   }
    public DocumentContext    getOwner()     { return owner;     }
    public Position           getPosition()  { return position;  }
}
