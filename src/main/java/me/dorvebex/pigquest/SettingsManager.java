package me.dorvebex.pigquest;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the plugin's files: config.yml (the plugin's own config), data.yml (spawn points, lobby,
 * leave, centre, kills) and pb.yml (Pork balance by player name).
 */
public class SettingsManager {
	private static SettingsManager instance = new SettingsManager();
	private JavaPlugin plugin;
	private File dfile;
	private FileConfiguration data;
	private File pbfile;
	private FileConfiguration pb;

	private SettingsManager() {
	}

	public static SettingsManager getInstance() {
		return instance;
	}

	// Makes the data folder and the two files when they are missing, then loads them.
	public void setup(JavaPlugin p) {
		plugin = p;
		p.getDataFolder().mkdirs();
		dfile = new File(p.getDataFolder(), "data.yml");
		pbfile = new File(p.getDataFolder(), "pb.yml");
		try {
			dfile.createNewFile();
			pbfile.createNewFile();
		} catch (IOException e) {
			p.getLogger().severe("Could not create data.yml or pb.yml: " + e);
		}
		data = YamlConfiguration.loadConfiguration(dfile);
		reloadPB();
	}

	public FileConfiguration getConfig() {
		return plugin.getConfig();
	}

	// Re-reads the config and the data file.
	public void reloadConfig() {
		plugin.reloadConfig();
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		save(data, dfile);
	}

	public FileConfiguration getPB() {
		return pb;
	}

	public void savePB() {
		save(pb, pbfile);
	}

	public void reloadPB() {
		pb = YamlConfiguration.loadConfiguration(pbfile);
	}

	private void save(FileConfiguration file, File to) {
		try {
			file.save(to);
		} catch (IOException e) {
			plugin.getLogger().severe("Could not save " + to.getName() + ": " + e);
		}
	}
}
