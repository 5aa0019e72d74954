/*
 * Holds one app entry for a list: its name, summary, icon and store URLs, position and sort order,
 * and makes entries sortable by that order.
 */
package com.garvevex.common;

public class AppInfo implements Comparable<Object>
{
	String name;
	String summary;
	String iconUrl;
	String storeUrl;

	int position;
	int order;

	public int getOrder() {
		return order;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * Sorts ascending by order, so order 1 comes before order 3, and equal orders compare as
	 * equal. An argument that isn't an AppInfo throws ClassCastException at the cast.
	 */
	@Override
	public int compareTo(Object o) {
		final int BEFORE = -1;
		final int EQUAL = 0;
		final int AFTER = 1;

		AppInfo c = (AppInfo) o;
		Integer a = this.getOrder();
		Integer b = c.getOrder();
		if (a > b) return AFTER;
		else if (a < b) return BEFORE;
		else return EQUAL;
	}

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }
}
