// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.util.Vector;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Values under dotted paths ("spawn.world"), each dot a nested section, kept as YAML. */
public class FileConfiguration {
	Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private boolean copyDefaults;

	public FileConfiguration options() {
		return this;
	}

	/** When set, save writes the default keys that this file lacks. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node == null && defaults != null ? defaults.get(path) : node;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(node.get(keys[i]) instanceof Map)) {
				node.put(keys[i], new LinkedHashMap<String, Object>());
			}
			node = (Map<String, Object>) node.get(keys[i]);
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public void save(File file) throws IOException {
		if (copyDefaults && defaults != null) {
			// Only top-level keys are filled in, so a section this file already has still lacks
			// nested default keys; Bukkit merges defaults at every depth.
			defaults.root.forEach(root::putIfAbsent);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(plain(root)).getBytes(StandardCharsets.UTF_8));
	}

	/** A Vector is written as a map tagged "==: Vector", as YAML has no type of its own for it. */
	private static Object plain(Object value) {
		Map<String, Object> map = new LinkedHashMap<>();
		if (value instanceof Vector) {
			Vector v = (Vector) value;
			map.put("==", "Vector");
			map.put("x", v.getX());
			map.put("y", v.getY());
			map.put("z", v.getZ());
			return map;
		}
		if (!(value instanceof Map)) {
			return value;
		}
		((Map<?, ?>) value).forEach((k, v) -> map.put(k.toString(), plain(v)));
		return map;
	}

	static Object typed(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<String, Object> map = new LinkedHashMap<>();
		((Map<?, ?>) value).forEach((k, v) -> map.put(String.valueOf(k), typed(v)));
		if ("Vector".equals(map.get("=="))) {
			return new Vector(((Number) map.get("x")).doubleValue(), ((Number) map.get("y")).doubleValue(),
					((Number) map.get("z")).doubleValue());
		}
		return map;
	}
}
