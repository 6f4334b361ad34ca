// Stand-in for the Bukkit API (stubs/): a section of a configuration, with dotted paths into nested sections.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	/** Keys in file order; a nested section is a ConfigurationSection. */
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();

	/** The section that holds the last part of path, made on the way when create is true. */
	private ConfigurationSection parent(String path, boolean create) {
		ConfigurationSection section = this;
		String[] parts = path.split("\\.");
		for (int i = 0; i < parts.length - 1 && section != null; i++) {
			Object child = section.map.get(parts[i]);
			if (!(child instanceof ConfigurationSection) && create) {
				child = new ConfigurationSection();
				section.map.put(parts[i], child);
			}
			section = child instanceof ConfigurationSection ? (ConfigurationSection) child : null;
		}
		return section;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	public Object get(String path) {
		ConfigurationSection section = parent(path, false);
		return section == null ? null : section.map.get(last(path));
	}

	public void set(String path, Object value) {
		if (value == null) {
			ConfigurationSection section = parent(path, false);
			if (section != null) {
				section.map.remove(last(path));
			}
		} else {
			parent(path, true).map.put(last(path), value);
		}
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	/** A number comes back as its text; a missing key as null. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/** The keys of this section alone (deep is not followed), in file order. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(map.keySet());
	}
}
