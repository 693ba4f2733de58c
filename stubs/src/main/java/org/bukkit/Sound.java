// Stand-in for Bukkit's org.bukkit.Sound (no Bukkit is served here): the sounds the plug-ins play.
package org.bukkit;

public enum Sound {
    SHEEP_SHEAR, STEP_GRASS, STEP_WOOD, GHAST_SCREAM
}
