package com.misalia.app.common.pov;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * An edition that a browser's edition panel offers (the browser form): the point of view that
 * it is looked at under, with its label.
 */
public class ActionItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The dimension that an edition is a member of, in the point of view of an edition. */
    public static final Label EDITION = Label.of("edition");

    private final PointOfView pointOfView;
    private final Object label;

    public ActionItem(PointOfView pointOfView, Object label) {
        this.pointOfView = pointOfView;
        this.label = label;
    }

    /** The edition of the given key, as the member of the edition dimension. */
    public static ActionItem of(Object edition) {
        return new ActionItem(PointOfView.of(EDITION, Label.of(String.valueOf(edition))), edition);
    }

    public PointOfView getPointOfView() {
        return pointOfView;
    }

    public Object getLabel() {
        return label;
    }

    /** What the edition is known by: its point of view's id. */
    public Object getId() {
        return pointOfView == null ? null : pointOfView.getId();
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
