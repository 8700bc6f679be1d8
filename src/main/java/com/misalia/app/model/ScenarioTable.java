/*
 * Holds a document page's scenarios in an item list. Its factory creates Scenario items bound to
 * this table and clears previous links when a scenario is removed. The refs and labels lists are
 * what scenarios use to turn their stored parent and child labels back into refs; both stay null
 * until set. The minimum and maximum counts are fixed values.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.dto.ScenarioModel;
import com.misalia.app.api.model.dto.ScenarioTableModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Ref;
import com.misalia.basis.util.collection.ItemCollection;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;
import java.util.List;

public final class ScenarioTable implements ScenarioTableModel, Serializable
{
	public ScenarioTable()
	{
	    // The factory is built first because the list needs it as both item factory and removal
	    // adapter, and the factory needs this table to bind new scenarios.
	    this.factory = new ScenarioFactory(this);
	    this.scenarios = new ItemList<ScenarioModel>(factory, factory);
	}
	
	// -- index
	
	private int index;
	
	public void setIndex(int value)
	{
		index = value;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	// -- owner
	
	private DocumentPage owner;
	
	public void setOwner(DocumentPage value)
	{
		owner = value;
	}
	
	public DocumentPage getOwner()
	{
		return owner;
	}
	
	// -- scenarios
    
    private ScenarioFactory factory;
	private ItemList<ScenarioModel> scenarios;

	public ItemCollection<ScenarioModel> getScenarios()
	{
		return this.scenarios;
	}
	
	ScenarioModel findScenario(Label label)
	{
		// Package-private lookup by label over the scenario list, done by Label.find.
		ScenarioModel result = Label.find(scenarios, label);
		return result;
	}
	
	// -- refs
	
	private List<Ref> refs;
	
	/**
	 * Scenarios resolve their parent reference against this list.
	 */
	public List<Ref> getRefs()
	{
		return this.refs;
	}
	
	public void setRefs(List<Ref> value)
	{
		this.refs = value;
	}
	
	// -- labels
	
	private List<Ref> labels;
	
	/**
	 * Scenarios resolve their child reference against this list.
	 */
	public List<Ref> getLabels()
	{
		return labels;
	}
	
	public void setLabels(List<Ref> value)
	{
		this.labels = value;
	}
	
	// -- MinCount, MaxCount
	
	public int getMinCount()
	{
		// Fixed bounds, 1 and 10, that do not depend on how many scenarios the list holds.
		return 1;
	}
	
	public int getMaxCount()
	{
		return 10;
	}
}
