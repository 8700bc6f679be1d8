/*
 * Creates blank Participant items for a ParticipantTable's item list and acts as that list's
 * adapter. It overrides no adapter callback, and it keeps a reference to the owning table.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.dto.ParticipantModel;
import com.misalia.basis.util.collection.ItemFactory;
import com.misalia.basis.util.collection.ItemListAdapter;

import java.io.Serializable;

class ParticipantFactory extends ItemListAdapter<ParticipantModel> implements ItemFactory<ParticipantModel>, Serializable
{
    final ParticipantTable owner;

    ParticipantFactory(ParticipantTable owner)
    {
        this.owner = owner;
    }

    public ParticipantModel create()
    {
        return new Participant();
    }

    /**
     * Delegates to create, giving a fresh, detached participant each call.
     */
    public Object newInstance()
    {
        return create();
    }
}
