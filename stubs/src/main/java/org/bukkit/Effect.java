// Stand-in for Bukkit's org.bukkit.Effect (no Bukkit is served here): the effects the plug-ins play.
package org.bukkit;

public enum Effect {
    STEP_SOUND, RECORD_PLAY
}
