/*
 * Immutable node in a flat list of text blocks that knows its own position (depth) in that list
 * and can return the block a given offset away. Its reference value is built once from template,
 * label, value spec and level. The accessors expose only stored values.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.ledger.model.TextBlock;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

import java.util.List;

// 层次结构中的节点，可按相对位置取得同列表中的其他节点

final class TemplateNode implements TextBlock
{
	// =========================================================================================================================
	// 实例变量项
	// =========================================================================================================================

	private final ApplicationId application;
	private final List<TextBlock> children;
	private final int depth;
	private final EditionRole template;
	private final int level;
	private final Label labelKey;
	private final LocalizedString dimensionSpec;
	private final LabeledValue<EditionRole> templateCache;

	@Override
	public String toString()
	{
		// Joins application, template, level, label and value spec with commas, ending in a
		// trailing comma; depth and the child list are left out.
		StringBuilder builder = new StringBuilder();
		builder.append(application).append(',');
		builder.append(template).append(',');
		builder.append(level).append(',');
		builder.append(labelKey).append(',');
		builder.append(dimensionSpec).append(',');
		return builder.toString();
	}

	// =========================================================================================================================
	// 构造器
	// =========================================================================================================================

	public TemplateNode(ApplicationId application, List<TextBlock> children, int depth, EditionRole template, int level, Label labelKey, LocalizedString dimensionSpec)
	{
		this.application = application;
		// Kept as passed, not copied, so later changes by the caller show through getSibling.
		this.children = children;
		this.depth = depth;
		this.template = template;
		this.level = level;
		this.labelKey = labelKey;
		this.dimensionSpec = dimensionSpec;
		// Unlike the three-argument references elsewhere, this one also carries the level.
		this.templateCache = new LabeledValue<EditionRole>(template, labelKey, dimensionSpec, level);
	}

	// =========================================================================================================================
	// 存取
	// =========================================================================================================================

	@Override
	public final EditionRole getTemplate()
	{
		return template;
	}

	public final int getLevel()
	{
		return level;
	}

	@Override
	public final Label label()
	{
		return labelKey;
	}

	@Override
	public final LocalizedString valueSpec()
	{
		return dimensionSpec;
	}

	@Override
	public LabeledValue<EditionRole> getReference()
	{
		return templateCache;
	}

	public TextBlock getSibling(int levelsUp)
	{
		// The offset is added to this node's position, so depth 2 with offset -1 gives index 1,
		// the previous block.
		int index = getDepth() + levelsUp;
		// Out-of-range positions on either side yield null instead of an exception.
		if (index < 0 || index >= children.size())
		{
			return null;
		}

		return children.get(index);
	}

	public int getDepth()
	{
		return depth;
	}

	@Override
	public ApplicationId getApplication()
	{
		return application;
	}
}
