package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: a configuration read from and written to YAML through snakeyaml.
 */
public class YamlConfiguration extends FileConfiguration {

	static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options);
	}

	@Override
	public String saveToString() {
		return yaml().dump(root);
	}

	/** A missing, empty or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists() && yaml().load(Files.readString(file.toPath())) instanceof Map<?, ?> map)
				config.root.putAll(stringKeys(map));
		} catch (IOException e) {
			return config;
		}
		return config;
	}

	/** YAML keys such as 11 come back as numbers; paths look them up as text. */
	static Map<String, Object> stringKeys(Map<?, ?> map) {
		Map<String, Object> out = new LinkedHashMap<>();
		map.forEach((k, v) -> out.put(String.valueOf(k), v instanceof Map<?, ?> m ? stringKeys(m) : v));
		return out;
	}

}
