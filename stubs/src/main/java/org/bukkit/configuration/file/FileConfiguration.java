package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bukkit API: values kept in nested maps under dotted paths, with defaults that
 * reads fall back to and save leaves out.
 */
public abstract class FileConfiguration {

	final Map<String, Object> root = new LinkedHashMap<>();
	final Map<String, Object> defaults = new LinkedHashMap<>();

	/** The text that save writes. */
	public abstract String saveToString();

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), saveToString());
	}

	public Object get(String path) {
		Object value = find(root, path);
		return value != null ? value : find(defaults, path);
	}

	/** Sets the value at the path; null removes it. */
	public void set(String path, Object value) {
		put(root, path, value instanceof List<?> l ? new ArrayList<>(l) : value);
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof Map ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number n ? n.intValue() : 0;
	}

	/** A new list that the caller may change, empty when the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values)
			for (Object v : values)
				if (v != null)
					list.add(v.toString());
		return list;
	}

	static Object find(Map<String, Object> map, String path) {
		String[] keys = path.split("\\.");
		Object node = map;
		for (String key : keys) {
			if (!(node instanceof Map<?, ?> m))
				return null;
			node = m.get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	static void put(Map<String, Object> map, String path, Object value) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = map.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null)
					return;
				next = new LinkedHashMap<String, Object>();
				map.put(keys[i], next);
			}
			map = (Map<String, Object>) next;
		}
		if (value == null)
			map.remove(keys[keys.length - 1]);
		else
			map.put(keys[keys.length - 1], value);
	}

}
