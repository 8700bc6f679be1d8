package com.misalia.basis.util.collections;

import java.util.ArrayList;
import java.util.List;

public class StepHistory<T>
{
	public int getPosition()
	{
		return position;
	}
	
	private List<T> steps;
	/**
	 * Index of the current step, or -1 when empty. Steps after it are the ones reachable by
	 * next().
	 */
	private int position;


	public StepHistory() {
		steps = new ArrayList<T>();
		position = -1;
	}

	public StepHistory(StepHistory<T> another) {
		// The step list is copied, so later changes to either history stay separate. The elements
		// themselves are shared.
		this(another.steps, another.position);
	}

	private StepHistory(List<T> steps, int position) {
		this.steps = new ArrayList<T>(steps);
		this.position = position;
	}

	public int size() {
		return steps.size();
	}

	public T getStep(int i) {
		return steps.get(i);
	}

	public boolean isEmpty() {
		return position < 0;
	}
	
	public boolean isFirst()
	{
		return position == 0;
	}

	public void clear()
	{
		steps = new ArrayList<T>();
		position = -1;
	}

	public void addStep(T step)
	{
		// Drops every step after the current one, then moves onto the new step. For example,
		// [a,b,c] at position 0 followed by addStep(d) gives [a,d] at position 1.
		steps = new ArrayList<T>(steps.subList(0, position + 1));
		steps.add(step);
		next();
	}

	public T current()
	{
		if (isEmpty()) throw new IllegalStateException("Empty!");
		return steps.get(position);
	}

	public boolean hasNext()
	{
		return position < steps.size() - 1;
	}

	public void next()
	{
		if (!hasNext())
			throw new IllegalStateException("Do not have the next step.");
		position++;
	}

	public boolean hasPrevious()
	{
		return position > 0;
	}

	public void previous() {
		if (!hasPrevious()) throw new IllegalStateException("Do not have the previous step.");
		position--;
	}

	public void setPosition(int newPos)
	{
		// Valid positions are 0..size()-1.
		if (steps.size() - 1 >= newPos && newPos >= 0)
			position = newPos;
		else {
			throw new IllegalStateException("Wrong position (" +newPos+") for the steps(length=" + steps.size() + ").");
		}
	}

	public void first()
	{
		if(!hasPrevious()) throw new IllegalStateException("Do not have the previous step.");
		position = 0;
	}

	/** The current step. */
	public T getCurrent() {
		return current();
	}

	/** Adds a step after the current one. */
	public void add(T step) {
		addStep(step);
	}

	/** The step at the index. */
	public T get(int i) {
		return getStep(i);
	}

	/** The index of the current step. */
	public int getSelectedIndex() {
		return getPosition();
	}

	/** Moves to the step at the index. */
	public void select(int index) {
		setPosition(index);
	}

	/** Moves to the step at the index. */
	public void moveTo(int index) {
		setPosition(index);
	}

	/** Whether there is a step to go forward to. */
	public boolean canAdvance() {
		return hasNext();
	}

	/** Goes forward one step. */
	public void advance() {
		next();
	}

	/** Whether there is a step to go forward to. */
	public boolean canCommit() {
		return hasNext();
	}

	/** Goes forward one step. */
	public void commit() {
		next();
	}

	/** Whether there is a step to go back to. */
	public boolean canRevert() {
		return hasPrevious();
	}

	/** Goes back one step. */
	public void revert() {
		previous();
	}
}
