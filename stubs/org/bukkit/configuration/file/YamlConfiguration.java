// Stand-in for the Bukkit API (stubs/): a configuration read from and written to YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** An empty configuration for a missing file. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				// A YAML syntax error leaves this method as SnakeYAML's exception, unlike Bukkit,
				// which logs it and returns the configuration.
				Object data = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				if (data instanceof Map) {
					fill(config, (Map<?, ?>) data);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	private static void fill(ConfigurationSection section, Map<?, ?> data) {
		for (Map.Entry<?, ?> entry : data.entrySet()) {
			if (entry.getValue() instanceof Map) {
				fill(section.createSection(String.valueOf(entry.getKey())), (Map<?, ?>) entry.getValue());
			} else {
				section.set(String.valueOf(entry.getKey()), entry.getValue());
			}
		}
	}

	private static Map<String, Object> toMap(ConfigurationSection section) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			data.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
		}
		return data;
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return map.isEmpty() ? "" : new Yaml(options).dump(toMap(this));
	}
}
