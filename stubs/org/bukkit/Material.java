// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, SIGN_POST, STONE_PLATE, WOOD_PLATE
}
