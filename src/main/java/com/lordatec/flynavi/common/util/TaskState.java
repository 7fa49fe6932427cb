/*
 * Holds a task's name, start and finish flags, an enabled flag, two state bytes and an item list;
 * each shown method only writes a field.
 */
package com.lordatec.flynavi.common.util;

import java.util.ArrayList;
import java.util.List;

public final class TaskState {

	private byte stateA;

	private byte stateB;

	// start flag
	private boolean started;

	// finish flag
	private boolean finished;

	private List items;

	private String name;

	private boolean enabled;

	public TaskState() {
		items = new ArrayList();
	}

	public void markStarted() {
		started = true;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void disable() {
		enabled = false;
	}

	public void markFinished() {
		finished = true;
	}
	
	/**
	 * setStateA stores 1 and setStateB stores 2, each in its own field.
	 */
	public void setStateA() {
		stateA = 0X01;
	}

	public void setStateB() {
		stateB = 0X02;
	}

}
