/*
 * Keeps a document page's participants in an item list whose factory creates blank Participant
 * items. The lookups find a participant by node or by label: the node lookup scans the list, and
 * the label lookup is done by Label.find. The labels, owner and groups are plain fields that stay
 * null until set.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.dto.ParticipantId;
import com.misalia.app.api.model.dto.ParticipantModel;
import com.misalia.app.api.model.dto.ParticipantReference;
import com.misalia.app.api.model.dto.ParticipantTableModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Ref;
import com.misalia.basis.util.collection.ItemCollection;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.logging.Logger;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public final class ParticipantTable implements ParticipantTableModel, Serializable
{
    private static final Class type = ParticipantTable.class;
    private static final Logger logger = new Logger(type);

    private final ItemCollection<ParticipantModel> items;
    private Set<Label> labels;
    private DocumentPage owner;
	private List<Ref<ParticipantReference>> groups;

	public ParticipantTable()
	{
        // The same factory serves as the list's item factory and its adapter. The list is final,
        // so every caller of getItems sees one shared collection.
        ParticipantFactory factory = new ParticipantFactory(this);
        this.items = new ItemList<ParticipantModel>(factory, factory);
	}
	
	public ItemCollection<ParticipantModel> getItems()
	{
		return this.items;
	}
	
	public ParticipantModel findByNode(ParticipantId node)
	{
		// A linear scan in list order that returns the first participant whose node equals the
		// given one, or null when none matches.
		for (ParticipantModel e : getItems())
		{
			if (ObjectUtil.equal(e.getNode(), node))
			{
				return e;
			}
		}
		
		return null;
	}
	
	public ParticipantModel findByLabel(Label key)
	{
		// Lookup by label is handed to Label.find over the same item list.
		return Label.find(getItems(), key);
	}
	
	public void setOwner(DocumentPage owner)
	{
		this.owner = owner;
	}
	
	public DocumentPage getOwner()
	{
		return this.owner;
	}
	
	public void setLabels(Set<Label> labels)
	{
		this.labels = labels;
	}
	
	public Set<Label> getLabels()
	{
		return this.labels;
	}
	
	public void setGroups(List<Ref<ParticipantReference>> groups)
	{
		this.groups = groups;
	}
	
	public List<Ref<ParticipantReference>> getGroups()
	{
		return this.groups;
	}
}
