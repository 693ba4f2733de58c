/*
 * Holds one record chosen by number 1 to 12 from three parallel static tables that share an index.
 * The ID comes straight from its table, and the name and length are then found again by searching
 * for that ID.
 */
package com.gmail.kyle.huntsman.regionjukebox.region;

import java.io.Serializable;

public class Record implements Serializable {
	
	private static int[] recordIDs = {2256,2257,2258,2259,2260,2261,2262,2263,2264,2265,2266,2267};
	private static String[] recordNames = {"13","Cat","Blocks","Chirp","Far","Mall","Mellohi","Stal","Strad","Ward","11","Wait"};
	private static int[] recordLengths = {3620,3760,6960,3760,3540,4000,1980,3060,3820,5080,1480,4680};
	private int recordID;
	private String recordName;
	private int recordLength;
	
	public Record(int recordNum) {
		// Numbers outside 1..12 do not throw: they give ID 0, name "Unknown" and length 7000.
		if (recordNum < 1 || recordNum > 12) {
			this.recordID = 0;
			this.recordName = "Unknown";
			this.recordLength = 7000;
		} else {
			// Example: recordNum 3 reads recordIDs[2], which is 2258, so the name is "Blocks" and
			// the length is 6960.
			this.recordID = recordIDs[recordNum-1];
			this.recordName = initRecordName(this.recordID);
			this.recordLength = initRecordLength(this.recordID);
		}
	}
	
	/**
	 * Linear search that returns -1 when the ID is missing, and both init methods would then throw
	 * on index -1.
	 */
	public int getIndexOfRecordID(int recordID) {
		for (int x = 0; x < recordIDs.length; x++) {
			if (recordIDs[x] == recordID) {
				return x;
			}
		}
		return -1;
	}
	
	public String initRecordName(int recordID) {
		return recordNames[getIndexOfRecordID(recordID)];
	}
	
	public int initRecordLength(int recordID) {
		return recordLengths[getIndexOfRecordID(recordID)];
	}
	
	public int getRecordID() {
		return recordID;
	}
	
	public String getRecordName() {
		return recordName;
	}
	
	public int getRecordLength() {
		return recordLength;
	}
	
}
