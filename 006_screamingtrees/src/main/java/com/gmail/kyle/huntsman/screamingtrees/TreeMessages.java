/*
 * Supplies a random complaint for a tree to say, picked evenly from a fixed list and prefixed with
 * a "<Tree> " speaker tag.
 */
package com.gmail.kyle.huntsman.screamingtrees;

import java.util.Random;

public class TreeMessages {

    private static String[] messages = new String[] {
            "Did you just swing your axe at me?!",
            "The horror!",
            "Trees have feelings too!",
            "I'm in so much pain!",
            "You're making a mistake!",
            "Think about the children!",
            "The wood is cursed!",
            "No more, please.",
            "Stop the bleeding!",
            "Why would you do such a thing!"
    };

    public static String getRandomMessage() {
        Random rand = new Random();
        // nextInt gives 0 up to length minus one, so the ten entries map to indexes 0 through 9;
        // an empty array would make nextInt throw IllegalArgumentException.
        int index = rand.nextInt(messages.length);
        String message = messages[index];
        return "<Tree> " + message;
    }

}
