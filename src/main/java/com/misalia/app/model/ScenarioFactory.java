/*
 * Creates Scenario items bound to one ScenarioTable and cleans up links when a scenario is removed
 * from that table's list. On removal it clears every previous link that points at the removed
 * scenario.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.dto.ScenarioModel;
import com.misalia.basis.util.collection.ItemFactory;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.collection.ItemListAdapter;

import java.io.Serializable;

class ScenarioFactory extends ItemListAdapter<ScenarioModel> implements ItemFactory<ScenarioModel>, Serializable
{
    private final ScenarioTable table;

    ScenarioFactory(ScenarioTable table)
    {
        this.table = table;
    }
    
    public ScenarioModel create()
    {
        // Binds the scenario to this factory's table, which its setPrevious checks and reference
        // lookups rely on.
        Scenario item = new Scenario(this.table);
        return item;
    }
    
    @Override
    public void onRemove(ItemList<ScenarioModel> pool, int index, ScenarioModel item)
    {
        // Drop links that point at the given scenario
        for (ScenarioModel other : pool)
        {
            // An identity test: only links to this exact object are cleared. Clearing with null
            // passes setPrevious's membership check, so no other scenario is left pointing at one
            // that is no longer in the table.
            if (other.getPrevious() == item)
            {
                other.setPrevious(null);
            }
        }
    }

    public Object newInstance()
    {
        return create();
    }
}
