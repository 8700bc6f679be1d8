package com.misalia.app.common.nav;

import com.misalia.basis.util.text.StringResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The nodes of a source, each resolved by the criterion into the node that the navigator shows
 * (a {@link com.misalia.app.common.control.Processor} that selects it). A node keeps the node it
 * was resolved into while the source lists it, so the navigator's tree finds it again.
 */
public class ResolvedNodeFilter implements NodeFilter {

	private final NodeFilter source;
	private final StringResolver criterion;
	private Map<Object, Object> resolved = new HashMap<Object, Object>();

	public ResolvedNodeFilter(NodeFilter source, StringResolver criterion) {
		this.source = source;
		this.criterion = criterion;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<?> getNodes() {
		List<Object> nodes = new ArrayList<Object>();
		Map<Object, Object> next = new HashMap<Object, Object>();
		for (Object node : source.getNodes()) {
			Object shown = resolved.containsKey(node) ? resolved.get(node) : criterion.resolve(node);
			next.put(node, shown);
			nodes.add(shown);
		}
		resolved = next;
		return nodes;
	}
}
