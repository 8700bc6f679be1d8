package com.misalia.app.uimodel.edition;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.pov.ActionItem;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.core.FormPageRef;
import com.misalia.framework.ui.action.Action2;

import java.util.List;

/**
 * What a browser form's edition panel works through: the editions offered for a participant's page,
 * the key that the chosen one is kept under, and the command that shows the form in the edition
 * chosen.
 */
public interface EditionHost {

    /** The key of the preferences that the chosen edition is kept under. */
    String getEditionKey();

    /** The editions offered for the participant's page of the application. */
    List<ActionItem> getEditions(AppId application, FormPageRef page);

    /**
     * The command that shows the form in the edition of the point of view: before runs when the
     * choice is taken, onCancel when it is refused; null to do nothing.
     */
    Action2 createPovCommand(PointOfView pointOfView, Runnable before, Runnable onCancel);
}
