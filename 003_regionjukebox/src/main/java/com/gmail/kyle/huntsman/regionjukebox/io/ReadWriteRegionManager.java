/*
 * Stores the RegionWithMusicManager with Java serialization in one file named "RegionManager"
 * inside the given data folder, creating the folder if it is missing. saveRegionManager replaces
 * the file and getRegionManager reads it back. Callers use hasRegionManager first, because reading
 * a missing file throws.
 */
package com.gmail.kyle.huntsman.regionjukebox.io;

import com.gmail.kyle.huntsman.regionjukebox.region.RegionWithMusicManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ReadWriteRegionManager implements Serializable {

	private File folder;
	private String regionManagerFileName = "RegionManager";
	
	public ReadWriteRegionManager(File dataFolder) {
		this.folder = dataFolder;
		if (!folder.exists()){
			folder.mkdir();
		}
		
		
	}
	
	/**
	 * Any old file is deleted first, so a write that then fails can leave no file behind.
	 */
	public void saveRegionManager(RegionWithMusicManager regionManager) throws IOException {
		File file = new File(folder, regionManagerFileName);
		if (file.exists()) {
			file.delete();
		}
		
		try (FileOutputStream fs = new FileOutputStream (file); ObjectOutputStream os = new ObjectOutputStream (fs)) {
			os.writeObject(regionManager);
		}
	}
	
	public RegionWithMusicManager getRegionManager() throws IOException, ClassNotFoundException {
		RegionWithMusicManager regionManager;
		File file = new File(folder, regionManagerFileName);
		
		// A missing file, an unreadable stream or an unknown class reaches the caller as one of
		// the declared exceptions; both streams are closed either way.
		try (FileInputStream fs = new FileInputStream (file); ObjectInputStream is = new ObjectInputStream (fs)) {
			regionManager = (RegionWithMusicManager) is.readObject();
		}
		return regionManager;
	}
	
	public void removeRegionManager() throws IOException {
		File file = new File(folder, regionManagerFileName);
		
		if(file.exists()) {
		file.delete();
		}
	}
	
	public boolean hasRegionManager() throws IOException {
		File file = new File(folder, regionManagerFileName);
	
		if(file.exists()) {	
			return true;
		}
		
		return false;
	}
	
	
}
