package com.misalia.app.uimodel.edition;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.style.core.FormStyle;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.Observable;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.document.model.entity.Document;
import com.misalia.app.document.model.entity.Element;
import com.misalia.app.domain.model.core.FormPageRef;
import com.misalia.app.service.query.document.ElementListRequest;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.basis.util.text.Strings;
import com.misalia.core.kernel.data.SelectionItem;
import com.misalia.framework.ui.action.Action2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The participant's page chosen on a browser form, under its label: the pages offered are those of
 * the participants of the application that the scope gives, read when it loads; the chosen one is
 * kept in the preferences under the label's key, and a choice goes through the owner's command.
 */
public class ParticipantPanel extends FormGadgetBase {

    private final PreferenceStore preferences = new PreferenceStore("com/misalia/app");
    private final String labelKey;
    private final TriggerPanel owner;
    private final ParticipantPages pageList = new ParticipantPages(this);
    private List<SelectionItem<FormPageRef>> pages = Collections.emptyList();
    private Map<Object, Object> states = Collections.emptyMap();

    public ParticipantPanel(PropertyOwner parent, ModelScope scope, String labelKey, TriggerPanel owner) {
        super(parent, scope);
        this.labelKey = labelKey;
        this.owner = owner;
    }

    /** The caption key of the panel's label, which the chosen page is kept under. */
    public String getLabelKey() {
        return labelKey;
    }

    @Override
    protected void onModelLoaded(Object state) {
        // A missing application offers no page; otherwise one request reads the participants.
        if (state == null) {
            pages = Collections.emptyList();
            states = Collections.emptyMap();
        } else {
            final ElementListRequest request = getExecutor()
                    .execute(new ElementListRequest((Document) state, getExecutor()));
            final List<SelectionItem<FormPageRef>> read = new ArrayList<SelectionItem<FormPageRef>>();
            for (DomainValue<Element> entry : request.getEntries()) {
                read.add(new SelectionItem<FormPageRef>(entry.getValue(), entry.getKey(), entry.label()));
            }
            pages = read;
            states = new HashMap<Object, Object>(request.getStates());
        }
        pageList.refresh();
    }

    /** The pages offered. */
    public List<SelectionItem<FormPageRef>> getPages() {
        return pages;
    }

    /** The pages offered with the one chosen, as a selector shows them. */
    public ItemBinding getPageList() {
        return pageList;
    }

    /** The page chosen, which views follow and may set by its id. */
    public Observable<SelectionItem<FormPageRef>> getPageSelection() {
        return new Observable<SelectionItem<FormPageRef>>() {
            @Override
            public SelectionItem<FormPageRef> getValue() {
                return getSelectedItem();
            }

            @Override
            public void set(Object id) {
                select(find(id));
            }
        };
    }

    private SelectionItem<FormPageRef> find(Object id) {
        for (SelectionItem<FormPageRef> page : pages) {
            if (Strings.equal(page.getId(), id)) {
                return page;
            }
        }
        return null;
    }

    /** The page kept under the label's key among those offered, else the first one offered. */
    public SelectionItem<FormPageRef> getSelectedItem() {
        final String kept = preferences.get(labelKey, null);
        for (SelectionItem<FormPageRef> page : pages) {
            if (kept != null && kept.equals(String.valueOf(page.getName()))) {
                return page;
            }
        }
        return pages.isEmpty() ? null : pages.get(0);
    }

    /** The participant's page chosen; null while none is. */
    public FormPageRef getSelectedPageRef() {
        return SelectionItem.valueOf(getSelectedItem());
    }

    /** The style that the chosen page is shown under by default: its state, where it has one. */
    public FormStyle getDefaultStyle() {
        final Object state = states.get(getSelectedPageRef());
        return state instanceof PointOfView ? FormStyle.of((PointOfView) state) : null;
    }

    /** Chooses the page, if the owner's command lets it; choosing the one chosen does nothing. */
    void select(final SelectionItem<FormPageRef> page) {
        if (page == null || Strings.equal(page, getSelectedItem())) {
            return;
        }
        final Action2 step = owner.createSelectCommand(page, new Runnable() {
            @Override
            public void run() {
                preferences.put(labelKey, String.valueOf(page.getName()));
            }
        }, new Runnable() {
            @Override
            public void run() {
                pageList.refresh();
            }
        });
        if (step != null) {
            step.execute();
        }
        pageList.refresh();
        fireChanged();
    }

    /** Forgets the page chosen; notify tells the panel's views. */
    public void reset(boolean notify) {
        preferences.put(labelKey, null);
        if (notify) {
            fireChanged();
        }
    }
}
