/*
 * Pairs a fixed region name with a Record that can be replaced later through setRecord.
 */
package com.gmail.kyle.huntsman.regionjukebox.region;

import java.io.Serializable;

public class RegionWithMusic implements Serializable {
	
	private String regionName;
	private Record record;
	
	public RegionWithMusic(String regionName, Record record) {
		this.regionName = regionName;
		this.record = record;
	}
	
	public String getRegionName() {
		return regionName;
	}
	
	public Record getRecord() {
		return record;
	}
	
	public void setRecord(Record record) {
		this.record = record;
	}
	
}
