/*
 * A participant with a node id, a label, a color, dimension mappings and a reference. A null node
 * means detached, and only a detached participant accepts a new label. For that reason the factory
 * method sets the label before the node. Dimensions are kept as a Label-to-Label map and returned
 * as a Dimension through DimensionDefaults.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.dto.ParticipantId;
import com.misalia.app.api.model.dto.ParticipantModel;
import com.misalia.app.api.model.dto.ParticipantReference;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.mapping.DimensionDefaults;
import com.misalia.basis.core.model.Color;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Ref;
import com.misalia.basis.util.logging.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Participant implements ParticipantModel, Serializable
{
    private static final Class type = Participant.class;
    private static final Logger logger = new Logger(type);

	Participant()
	{
		// Gives a default color and an empty map, so getMapped and putMapping work right after
		// construction.
		color = Color.DEFAULT;
		dimensions = new HashMap<Label, Label>();
	}
	
	// -- attributes
	
	private ParticipantId node;
	
	public boolean isDetached()
	{
		return (node == null);
	}
	
	public void setNode(ParticipantId value)
	{
		node = value;
	}
	
	@Override
	public ParticipantId getNode()
	{
		return node;
	}
	
	// -- index
	
	private int index;

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int value)
	{
		index = value;
	}
	
	// -- label
	private Label label;
	
	public Label label()
	{
		return label;
	}

	/**
	 * The key by which the access editor orders and filters participants: the label's text.
	 */
	public com.misalia.basis.identity.SortKey getSortKey()
	{
		return new com.misalia.basis.identity.SortKey(label);
	}
	
	public void setLabel(Label value)
	{
		// Throws once a node is set. For example, setLabel after setNode(someId) fails, while the
		// same call on a fresh participant succeeds.
		if (!isEditable())
		{
			throw new IllegalStateException("Label not editable!!");
		}
		
		label = value;
	}
	
	public boolean isEditable()
	{
        // Editability follows only from detachment: no node, editable label.
        return isDetached();
	}
	
	// -- color
	
	private Color color;

	public Color getColor()
	{
		return color;
	}

	public void setColor(Color value)
	{
		color = value;
	}
	
	// -- dimensions
	private Map<Label, Label> dimensions;
	
	public Dimension getDimensions()
	{
		return DimensionDefaults.fromMap(dimensions);
	}

	public void setDimensions(Dimension value)
	{
		// Replaces every mapping at once; a null value leaves the map empty.
		dimensions.clear();
		if (value != null) dimensions.putAll(value.getMappings());
	}

	public Label getMapped(Label key)
	{
		return dimensions.get(key);
	}
	
	public void putMapping(Label dimension, Label spec)
	{
		// A null spec removes the key, so the map never stores null values. getMapped returns null
		// both for a removed key and for one never set.
		if (spec == null)
		{
			dimensions.remove(dimension);
		}
		else
		{
			dimensions.put(dimension, spec);
		}
	}
    
    // -- reference
    
    private Ref<ParticipantReference> reference;
    
    public void setReference(Ref<ParticipantReference> value)
    {
        reference = value;
    }
    
    public Ref<ParticipantReference> getReference()
    {
        return reference;
    }
	
	// Object overrides

	@Override
	public String toString()
	{
		// Prints "Participant[null]" when no label is set.
		return "Participant[" + label + "]";
	}


	/** The participant of the node under the label, as a client lists it. */
	public static Participant of(ParticipantId node, Label label)
	{
		// The label must be set before the node; in the other order setLabel would throw, because
		// the participant would no longer be detached.
		Participant participant = new Participant();
		participant.setLabel(label);
		participant.setNode(node);
		return participant;
	}
}
