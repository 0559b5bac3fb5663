package com.app.http.param;

public class StringParam {

	private String name = "";
	private String value = "";

	/**
	 * Creates a new StringParam.
	 * 
	 * @param name
	 *            The parameter name
	 * @param value
	 *            The parameter value.
	 */
	public StringParam(String name, String value) {
		setName(name);
		setValue(value);
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		// A null name is stored as "", so getName never returns null.
		this.name = name == null ? "" : name;
	}

	/**
	 * @return Returns the value.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            The value to set.
	 */
	public void setValue(String value) {
		// A null value is stored as "", so getValue never returns null.
		this.value = value == null ? "" : value;
	}
}
