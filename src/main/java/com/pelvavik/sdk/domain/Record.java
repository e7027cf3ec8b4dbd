/*
 * Holds an id with text and a label; the constructor's third argument sets label.
 */
package com.pelvavik.sdk.domain;

public class Record {
	public int id;
	public String label;
	public String text;

	public Record(int id, String text, String desc) {
		this.id = id;
		this.label = desc;
		this.text = text;
	}
}
