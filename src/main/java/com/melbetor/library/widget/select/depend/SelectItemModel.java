/*
 * Holds one selectable option: an id and display name fixed at construction, plus a tag and a
 * selected flag that can change.
 */
package com.melbetor.library.widget.select.depend;

/**
 * 选择项：id、名称、附加标记、是否选中
 */
public class SelectItemModel {

	private String id;
	private String name;
	private String tag;
	private boolean selected;

	public SelectItemModel(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
