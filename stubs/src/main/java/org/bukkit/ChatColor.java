// Stand-in for Bukkit's org.bukkit.ChatColor (no Bukkit is served here): the colour codes the plug-ins use.
package org.bukkit;

public enum ChatColor {
    RED('c'), YELLOW('e'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00A7.", "");
    }
}
