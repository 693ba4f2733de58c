/*
 * Looks up a record's name, ID and length by its 1-based number in three parallel arrays, either
 * through static getters or through an instance built from a number.
 */
package com.gmail.kyle.huntsman.regionjukebox;

public class Record {
    
    public static final String[] NAMES = {"13", "Cat", "Blocks", "Chirp", "Far", "Mall", "Mellohi", "Stal", "Strad", "Ward", "11", "Wait"};
    /**
     * The three arrays are parallel: index i belongs to record number i+1. For example, number 3
     * gives NAMES[2], "Blocks".
     */
    private static final int[] IDS = {2256, 2257, 2258, 2259, 2260, 2261, 2262, 2263, 2264, 2265, 2266, 2267};
    private static final int[] LENGTHS = {3620, 3760, 6960, 3760, 3540, 4000, 1980, 3060, 3820, 5080, 1480, 4680};
    
    private int id = 0;
    private int number = 0;
    private String name = "Unknown";
    private int length = 7000;
    
    /**
     * number must be 1 to 12 or the array lookups throw. The length argument is kept as given, not
     * taken from LENGTHS.
     */
    public Record(int number, int length) {
        this.number = number;
        this.length = length;
        this.id = IDS[number - 1];
        this.name = NAMES[number - 1];
    }
    
    public int getID() {
        return id;
    }
    
    public static int getId(int number) {
        return IDS[number - 1];
    }
    
    public int getNumber() {
        return number;
    }
    
    public String getName() {
        return name;
    }
    
    public static String getName(int number) {
        return NAMES[number - 1];
    }
    
    public int getLength() {
        return length;
    }
    
    public static int getLength(int number) {
        return LENGTHS[number - 1];
    }

}
