/*
 * Maps each listed document element to the ParticipantId it holds as an Item value, or to null.
 * The chosen element's key lives in the inherited preference store, and getSelectedEntry resolves
 * that key against the current items. addListener installs a handler that turns a provider's
 * Command into the ButtonAction that commitSelection runs. getHolder exposes the items as a row
 * source, and each row pick goes back through commitSelection.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.entity.ref.UserRef;
import com.misalia.app.document.model.entity.Element;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.framework.ui.command.Command;

import java.util.ArrayList;
import java.util.List;

/**
 * The contributor's selector of the participant it works for: the participants of the open
 * application that the account may act for (an {@link ItemSelectionModel}), the chosen one kept
 * under the preference key.
 */
public final class LedgerSelector extends ItemSelectionModel implements SelectionHolder {

    public LedgerSelector(PropertyOwner owner, ModelScope scope, String key, SelectionHandler handler) {
        super(owner, scope, key, handler);
    }

    @Override
    public void addListener(final ActionTaskProvider provider) {
        // Replaces the handler passed to the constructor; a later setSelectionHandler or
        // setHandler call replaces this one in turn.
        setSelectionHandler(new SelectionHandler() {
            @Override
            public ButtonAction handle(DomainValue<Element> selection, Runnable accept, Runnable decline) {
                final Command command = provider.createActionTask(
                        ValueHolder.<UserRef>of(participantOf(selection == null ? null : selection.getValue())),
                        accept, decline);
                // A null command gives a null action, so commitSelection neither runs anything nor
                // fires a change.
                if (command == null) {
                    return null;
                }
                return new ButtonAction() {
                    @Override
                    public void execute() {
                        command.execute();
                    }
                };
            }
        });
    }

    @Override
    public Object getSelected() {
        return getSelectedEntry();
    }

    @Override
    public RowSource<ValueHolder<UserRef>> getHolder() {
        // The list is read once and captured by the row callback, so an index from a pick is
        // resolved against this snapshot even if setContents assigns a new list later.
        final List<DomainValue<Element>> entries = getItems();
        final List<ValueHolder<UserRef>> holders = new ArrayList<>();
        ValueHolder<UserRef> current = null;
        for (DomainValue<Element> entry : entries) {
            final ValueHolder<UserRef> holder = ValueHolder.<UserRef>of(participantOf(entry.getValue()));
            holders.add(holder);
            // getSelectedEntry reads the preference again on each pass. When the stored key
            // matches no item it falls back to the first item, so that entry's holder becomes
            // current.
            if (entry.equals(getSelectedEntry())) {
                current = holder;
            }
        }
        return new ListRowSource<ValueHolder<UserRef>>(this, new ListModelAdapter<ValueHolder<UserRef>>(this, holders,
                current, (index, item) -> {
                    // A negative index means no row was picked; it is skipped rather than
                    // committed as a null selection.
                    if (index >= 0) {
                        commitSelection(entries.get(index));
                    }
                }));
    }

    @Override
    public UserRef getCurrent() {
        return getSelectedLedger();
    }

    /** The participant chosen; null while none is listed. */
    public ParticipantId getSelectedLedger() {
        return participantOf(getSelectedItem());
    }

    /** Forgets the choice, so that the first participant listed is the one chosen. */
    public void clearSelection() {
        storeSelection(null);
        fireChanged();
    }

    /** The participant that the element stands for (the element's value); null for none. */
    static ParticipantId participantOf(Element element) {
        // An Item whose value is a ParticipantId gives that id. Any other Element, an Item holding
        // another value type, or null gives null.
        if (element instanceof Item && ((Item) element).getValue() instanceof ParticipantId) {
            return (ParticipantId) ((Item) element).getValue();
        }
        return null;
    }
}
