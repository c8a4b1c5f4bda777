package com.zalrevan.npdr;

/**
 * One list row: the text shown and the _id of its database row.
 */
public class Model {

	private final String name;
	private final int sid;

	public Model(String name, int sid) {
		this.name = name;
		this.sid = sid;
	}

	public String getName() {
		return name;
	}

	public int getSid() {
		return sid;
	}
}
