// Stand-in for the Bukkit API (stubs/): the dye colours that the kit shop uses, with their 1.8 wool and dye data.
package org.bukkit;

public enum DyeColor {
	LIME(5, 10), GRAY(7, 8), PURPLE(10, 5);

	private final byte data;
	private final byte dyeData;

	DyeColor(int data, int dyeData) {
		this.data = (byte) data;
		this.dyeData = (byte) dyeData;
	}

	public byte getData() {
		return data;
	}

	public byte getDyeData() {
		return dyeData;
	}
}
