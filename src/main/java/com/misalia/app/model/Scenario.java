/*
 * A scenario that belongs to one ScenarioTable. Its label can be changed only while no mode is
 * set. Parent and child groups are stored only as labels and turned back into refs through the
 * table's refs and labels lists when asked. The previous link may only point at a scenario of the
 * same table, and ScenarioFactory clears such links when their target is removed.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.dto.ScenarioMode;
import com.misalia.app.api.model.dto.ScenarioModel;
import com.misalia.basis.core.model.Color;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Ref;

import java.io.Serializable;
import java.util.List;

public final class Scenario implements ScenarioModel, Serializable
{
	Scenario(ScenarioTable table)
	{
		// The table is fixed here; ScenarioFactory passes its own table, so every scenario it
		// creates shares that table.
		this.table = table;
	}
	
	// -- table
	
	private final ScenarioTable table;
	
	// -- mode, label
	
	private ScenarioMode mode;
	private Label label;
	
	public ScenarioMode getMode()
	{
		return mode;
	}
	
	public void setMode(ScenarioMode mode)
	{
		this.mode = mode;
	}

	public void setLabel(Label value)
	{
		// Once a mode is set, the label is read-only. While the mode is null, any label, null
		// included, is accepted.
		if (!isLabelEditable())
		{
			throw new IllegalStateException("Label is not editable for this sceario!!");
		}
		
		label = value;
	}
	
	public Label label()
	{
		return label;
	}
	
	public boolean isUnlabeled()
	{
		ScenarioMode mode = getMode();
		return (mode == null);
	}
	
	public boolean isLabelEditable()
	{
		return isUnlabeled();
	}
	
	// -- color
	
	private Color color = Color.DEFAULT;
	public void setColor(Color value)
	{
		color = value;
	}
	
	public Color getColor()
	{
		return this.color;
	}
	
	// -- (group) parent
	
	private Label parentLabel;
	
	public void setParentLabel(Label value)
	{
		parentLabel = value;
	}
	
	public Label getParentLabel()
	{
		return parentLabel;
	}
	
	public void setParentReference(Ref value)
	{
		// Only the ref's label is kept. getParentReference looks it up again in the table's refs,
		// so the result depends on that list at the time of the call.
		Label label = Label.of(value);
		this.setParentLabel(label);
	}
	
	public Ref getParentReference()
	{
		Label label = this.getParentLabel();
		// The parent is resolved against table.getRefs(), unlike the child, which uses
		// table.getLabels().
		Ref ref = Label.find(table.getRefs(), label);
		return ref;
	}
	
	// -- (group) child
	
	private Label childLabel;
	
	public void setChildLabel(Label value)
	{
		this.childLabel = value;
	}
	
	public Label getChildLabel()
	{
		return this.childLabel;
	}
	
	// -- highlighted
	
	private boolean highlighted;

	public boolean isHighlighted()
	{
		return highlighted;
	}
	
	public void setHighlighted(boolean value)
	{
		highlighted = value;
	}

	// -- dimmed
	
	private boolean dimmed;
	
	public boolean isDimmed()
	{
		// The dimmed flag is kept apart from highlighted but is reported only when highlighted.
		// For example, after setDimmed(true) with highlighted false, isDimmed gives false; after
		// setHighlighted(true) it gives true.
		if (!highlighted)
		{
			return false;
		}
		
		return dimmed;
	}

	public void setDimmed(boolean value)
	{
		dimmed = value;
	}

	// -- selected
	
	private boolean selected;
	
	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean value)
	{
		selected = value;
	}
	
	public void setChildReference(Ref value)
	{
		// Only the label is kept, and getChildReference finds the ref again by that label in the
		// table's labels list.
		Label n = Label.of(value);
		this.setChildLabel(n);
	}
	
	public Ref getChildReference()
	{
		List<Ref> items = table.getLabels();
		Label key = this.getChildLabel();
		return Label.find(items, key);
	}

	// -- previous
	
	// Links this scenario to another scenario of the same table.
	
    private Scenario previous;
    
    @Override
    public void setPrevious(ScenarioModel value)
    {
    	// The cast throws ClassCastException for other ScenarioModel types. A null value skips the
    	// check below and clears the link.
    	Scenario scenario = (Scenario)value;
        if (scenario != null)
        {
            // Keeps links inside this table, so the removal cleanup in ScenarioFactory, which
            // scans only this table's pool, can find every link that points at a removed scenario.
            if (!table.getScenarios().contains(scenario))
            {
                throw new IllegalArgumentException("Specified scenario DTO is not in this table.");
            }
        }
        
        previous = scenario;
    }
    
    @Override
    public ScenarioModel getPrevious()
    {
        return this.previous;
    }
}
