/*
 * Keeps named regions in a list and finds them by case-insensitive name. Removal and hasRegion
 * both go through getRegion.
 */
package com.gmail.kyle.huntsman.regionjukebox.region;

import java.io.Serializable;
import java.util.ArrayList;

public class RegionWithMusicManager implements Serializable {

	private ArrayList<RegionWithMusic> regionsWithMusic = new ArrayList<RegionWithMusic>();
	
	/**
	 * Returns the live list, so changes made by callers alter the manager.
	 */
	public ArrayList<RegionWithMusic> getRegions() {
		return this.regionsWithMusic;
	}
	
	public RegionWithMusic getRegion(String regionName) {
		RegionWithMusic region = null;
		// The loop does not stop at the first match, so with duplicate names the last one wins. No
		// match gives null.
		for (RegionWithMusic regionWithMusic : this.regionsWithMusic) {
			if (regionWithMusic.getRegionName().equalsIgnoreCase(regionName)) {
				region = regionWithMusic;
			}
		}
		return region;
	}
	
	public void addRegion(RegionWithMusic region) {
		regionsWithMusic.add(region);
	}
	
	public void removeRegion(String regionName) {
		regionsWithMusic.remove(getRegion(regionName));
	}
	
	public boolean hasRegion(String regionName) {
		if (getRegion(regionName) != null) {
			return true;
		} else {
			return false;
		}
	}
	
}
