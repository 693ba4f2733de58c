/*
 * Looks up id, name and tick length for record numbers 1 to 12 from three parallel tables. Any
 * other number keeps the defaults: id 0, number 0, name "Unknown", length 7000.
 */
package com.gmail.kyle.huntsman.regionjukebox;

public class Record {

	//Record Names
	public static final String[] names = { "", "13", "Cat", "Blocks",
			"Chirp", "Far", "Mall", "Mellohi", "Stal", "Strad", "Ward", "11",
			"Wait" };
	//IDs
	public static final int[] ids = { 2256, 2257, 2258, 2259, 2260, 2261,
			2262, 2263, 2264, 2265, 2266, 2267 };
	//Lengths (in ticks)
	public static final int[] recordLengths = {3620, 3760, 6960, 3760,
			3540, 4000, 1980, 3060, 3820, 5080, 1480, 4680}; 
	
	private int id = 0;
	private int number = 0;
	private String name = "Unknown";
	private int length = 7000;

	public Record(int argRecordNumber) {
		if (argRecordNumber > 0 && argRecordNumber < 13) {
			number = argRecordNumber;
			// names has an extra empty entry at index 0, so it takes the number itself, while ids
			// and recordLengths take number - 1; for example, Record(3) reads ids[2] but names[3].
			id = ids[argRecordNumber - 1];
			name = names[argRecordNumber];
			length = recordLengths[argRecordNumber - 1];
		}
	}

	public int getID() {
		return id;
	}

	public int getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public int getLength() {
		return length;
	}

}
