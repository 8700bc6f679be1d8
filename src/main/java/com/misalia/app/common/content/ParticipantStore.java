package com.misalia.app.common.content;

import com.misalia.app.common.data.Participant;
import com.misalia.app.common.data.PointOfViewSelector;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.style.core.FormStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the style that a form page is shown under (the browser form): one member for each of
 * the page's parameters, starting from the point of view in use. A store is given to the browser's
 * document by the program that makes it.
 */
public interface ParticipantStore {

    /**
     * Chooses a style for the page's entries, starting from the current point of view; the user is
     * asked where it does not settle the choice, or always where asked for.
     *
     * @return false when the choice was cancelled
     */
    boolean select(List<ListItem> entries, PointOfView current, boolean always);

    /** The style chosen by the last {@link #select} that returned true. */
    FormStyle getSelectedStyle();

    /** The store that the given point-of-view selector (the Browser's point-of-view dialog) makes the choice for. */
    static ParticipantStore of(final PointOfViewSelector selector) {
        return new ParticipantStore() {
            @Override
            public boolean select(List<ListItem> entries, PointOfView current, boolean always) {
                final List<Participant> parameters = new ArrayList<Participant>();
                for (ListItem entry : entries) {
                    parameters.add(entry.getParameter());
                }
                return selector.select(parameters, current, always);
            }

            @Override
            public FormStyle getSelectedStyle() {
                return FormStyle.of(selector.getSelection());
            }
        };
    }
}
