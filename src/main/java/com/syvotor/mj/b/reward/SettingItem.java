/*
 * Settings list entry pairing a SettingType with a display label; the type is set only in the
 * constructor, while the label can be replaced later.
 */
package com.syvotor.mj.b.reward;

/**
 * 设置项模型
 */
public class SettingItem {

	/** 设置项类型 */
	public enum SettingType {
		EAbout,
		EContact,
		
		EVersion,
		EClearCache;
	}
	
	/** 标签 */
	private String label;
	private SettingType type;
	
	public SettingItem(SettingType type, String label) {
		this.type = type;
		this.label = label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public SettingType getType() {
		return type;
	}
}
