// Stand-in for PermissionsEx's API (stubs/): a user's name, prefix and suffix, empty until set.
package ru.tehkode.permissions;

public class PermissionUser {
	private final String name;
	private String prefix = "";
	private String suffix = "";

	public PermissionUser(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public String getPrefix() { return prefix; }
	public void setPrefix(String prefix) { this.prefix = prefix; }
	public String getSuffix() { return suffix; }
	public void setSuffix(String suffix) { this.suffix = suffix; }
}
