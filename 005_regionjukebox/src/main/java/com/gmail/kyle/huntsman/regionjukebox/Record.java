/*
 * Maps music disc records between three keys held in parallel arrays: the item ID, a record number
 * from 1 to 12 that indexes the arrays, and the display name with a play length in ticks. Each
 * constructor resolves one key into all four fields, and out-of-range input gives the fallback
 * record with ID 0, number 0, name "Unknown" and length 7000.
 */
package com.gmail.kyle.huntsman.regionjukebox;

public class Record {

    /**
     * Index 0 is a placeholder, so each valid record number is also its array index; the three
     * arrays must keep the same order and length.
     */
    public static final String[] recordNames = { "", "13", "Cat", "Blocks", "Chirp", "Far", "Mall", "Mellohi", "Stal", "Strad", "Ward", "11", "Wait" };
    public static final int[] recordIDs = { 0, 2256, 2257, 2258, 2259, 2260, 2261, 2262, 2263, 2264, 2265, 2266, 2267 };
    public static final int[] recordLengths = { 0, 3620, 3760, 6960, 3760, 3540, 4000, 1980, 3060, 3820, 5080, 1480, 4680 };

    private int recordID;
    private int recordNumber;
    private String recordName;
    private int recordLength;

    public Record(int recordID) {
        if (recordID < 2256 || recordID > 2267) {
            this.recordID = 0;
            this.recordNumber = 0;
            this.recordName = "Unknown";
            this.recordLength = 7000;
        } else {
            this.recordID = recordID;
            this.recordNumber = getIndexOfRecordID(recordID);
            this.recordName = initRecordName(recordID);
            this.recordLength = initRecordLength(recordID);
        }
    }

    /**
     * Non-numeric text makes parseInt throw NumberFormatException, so callers check it first. For
     * "3" this gives ID 2258, name "Blocks" and length 6960.
     */
    public Record(String recordNumber) {
        int recordNumberInt = Integer.parseInt(recordNumber);
        if (recordNumberInt < 1 || recordNumberInt > 12) {
            this.recordID = 0;
            this.recordNumber = 0;
            this.recordName = "Unknown";
            this.recordLength = 7000;
        } else {
            this.recordID = recordIDs[recordNumberInt];
            this.recordNumber = recordNumberInt;
            // recordID here is the field assigned just above, not a parameter, so that assignment
            // must come first.
            this.recordName = initRecordName(recordID);
            this.recordLength = initRecordLength(recordID);
        }
    }

    /**
     * Linear search that returns -1 when the ID is absent; both constructors pass only IDs present
     * in recordIDs.
     */
    private int getIndexOfRecordID(int recordID) {
        int x;
        for (x = 0; x < recordIDs.length; x++) {
            if (recordIDs[x] == recordID) {
                return x;
            }
        }
        return -1;
    }

    private String initRecordName(int recordID) {
        return recordNames[getIndexOfRecordID(recordID)];
    }

    private int initRecordLength(int recordID) {
        return recordLengths[getIndexOfRecordID(recordID)];
    }

    public int getRecordID() {
        return this.recordID;
    }

    public int getRecordNumber() {
        return this.recordNumber;
    }

    public String getRecordName() {
        return this.recordName;
    }

    public int getRecordLength() {
        return this.recordLength;
    }
}
