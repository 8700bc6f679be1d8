package com.misalia.app.uimodel.edition;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.common.model.ValueSupplier;
import com.misalia.app.common.pov.ActionItem;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.Observable;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.core.FormPageRef;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.basis.util.text.Strings;
import com.misalia.framework.ui.action.Action2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The edition chosen on a browser form: the editions offered are those of the participant's page
 * that the query names, read from the host; the chosen one is kept in the preferences under the
 * host's key, and a choice goes through the host's command.
 */
public class EditionPanel extends FormGadgetBase {

    private final PreferenceStore preferences = new PreferenceStore("com/misalia/app");
    private final ValueSupplier<Object> query;
    private final EditionHost host;
    private Object currentQuery;
    private List<ActionItem> editions = Collections.emptyList();

    public EditionPanel(PropertyOwner parent, ValueSupplier<Object> query, EditionHost host) {
        super(parent);
        this.query = query;
        this.host = host;
    }

    /**
     * The query that a panel reads its editions for: the application, the participant's page and
     * the edition to start from.
     */
    public static Object loadEditions(AppId application, FormPageRef page, Object edition) {
        return new Pair<Object, Pair<FormPageRef, Object>>(application, new Pair<FormPageRef, Object>(page, edition));
    }

    /**
     * The editions offered for the query now; read again when the query changed. Without a page,
     * or where the host offers none, the default edition alone.
     */
    @SuppressWarnings("unchecked")
    public List<ActionItem> getEditions() {
        final Object next = query.get();
        if (currentQuery != null && Strings.equal(next, currentQuery)) {
            return editions;
        }
        currentQuery = next;
        final Pair<Object, Pair<FormPageRef, Object>> state = (Pair<Object, Pair<FormPageRef, Object>>) next;
        final AppId application = state == null ? null : (AppId) state.first;
        final FormPageRef page = state == null ? null : state.second.first;
        final List<ActionItem> read = page == null ? null : host.getEditions(application, page);
        if (read == null || read.isEmpty()) {
            final List<ActionItem> defaults = new ArrayList<ActionItem>();
            defaults.add(ActionItem.of(FormRef.DEFAULT));
            editions = defaults;
        } else {
            editions = read;
        }
        return editions;
    }

    /** The edition chosen, which views follow and may set by its id. */
    public Observable<ActionItem> getEditionSelection() {
        return new Observable<ActionItem>() {
            @Override
            public ActionItem getValue() {
                return getSelectedEdition();
            }

            @Override
            public void set(Object id) {
                for (ActionItem edition : getEditions()) {
                    if (Strings.equal(edition.getId(), id)) {
                        select(edition);
                        return;
                    }
                }
            }
        };
    }

    /** The edition kept under the host's key among those offered; none when it is not offered. */
    public ActionItem getSelectedEdition() {
        final String kept = preferences.get(host.getEditionKey(), null);
        if (kept == null) {
            return null;
        }
        for (ActionItem edition : getEditions()) {
            if (kept.equals(String.valueOf(edition.getId()))) {
                return edition;
            }
        }
        return null;
    }

    /** The point of view of the edition chosen; null while none is. */
    public PointOfView getSelectedPov() {
        final ActionItem edition = getSelectedEdition();
        return edition == null ? null : edition.getPointOfView();
    }

    /** Chooses the edition, if the host's command lets it; choosing the one chosen does nothing. */
    void select(final ActionItem edition) {
        if (edition == null || Strings.equal(edition, getSelectedEdition())) {
            return;
        }
        final Action2 step = host.createPovCommand(edition.getPointOfView(), new Runnable() {
            @Override
            public void run() {
                preferences.put(host.getEditionKey(), String.valueOf(edition.getId()));
            }
        }, new Runnable() {
            @Override
            public void run() {
                fireChanged();
            }
        });
        if (step != null) {
            step.execute();
        }
        fireChanged();
    }

    /** Forgets the editions read and the edition chosen; notify tells the panel's views. */
    public void reset(boolean notify) {
        preferences.put(host.getEditionKey(), null);
        currentQuery = null;
        editions = Collections.emptyList();
        if (notify) {
            fireChanged();
        }
    }
}
