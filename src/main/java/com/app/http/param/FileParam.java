package com.app.http.param;

public class FileParam {

	private String name = "";
	private byte[] data;

	public FileParam() {
	}

	public FileParam(String name, byte[] data) {
		setName(name);
		setData(data);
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
	 * @return Returns the data.
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * @param data
	 *            The data to set.
	 */
	public void setData(byte[] data) {
		// The array is kept by reference, not copied, and may stay null.
		this.data = data;
	}
}
