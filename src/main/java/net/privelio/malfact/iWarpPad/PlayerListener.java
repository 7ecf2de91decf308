/*
 * Teleports a player who steps on a pressure plate with a warp sign two blocks below it. The
 * interaction handler locates the plate, reads flags from the sign's third line, checks the use
 * permission and passes the coordinate strings from the second line and the world name from the
 * fourth line to the teleport routine. That routine builds the target location and schedules the
 * teleport on the server scheduler. The static plugin reference is set by the constructor and must
 * be assigned before any teleport is scheduled.
 */
package net.privelio.malfact.iWarpPad;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerListener implements Listener {
	Logger log = Logger.getLogger("Minecraft");
	/**
	 * Static, so every instance shares the plugin handed to the most recent constructor call.
	 */
	public static iWarpPad plugin;

	public PlayerListener(iWarpPad instance) {
		plugin = instance;
	}

	/**
	 * Turns sign text into a Location and defers the teleport to a scheduled task; a null world
	 * falls back to the player's current world.
	 */
	public void teleportPlayer(final Player player, World world, String x, String y, String z,
			String ya, boolean lock) throws NumberFormatException {
		if (world == null) {
			world = player.getWorld();
		}
		double a = 0, b = 0, c = 0;
		// If any coordinate fails to parse, all three are replaced with the world spawn block, so
		// a partly valid line never mixes values.
		try {
			a = Double.parseDouble(x);
			b = Double.parseDouble(y);
			c = Double.parseDouble(z);
			// Lock centres the player on the block: x "100" becomes 100.5, and z is shifted the
			// same way; y is left unchanged.
			if (lock) {
				a += 0.5;
				c += 0.5;
			}
		} catch (NumberFormatException e) {
			log.severe("Tried to assign coordinates from invalid sign text!");
			a = world.getSpawnLocation().getBlockX();
			b = world.getSpawnLocation().getBlockY();
			c = world.getSpawnLocation().getBlockZ();
		}
		final Location target = new Location(world, a, b, c);
		// Only a two-part spec such as "d:90" sets the yaw (90 here); a non-numeric value keeps
		// the player's current yaw, and any other form leaves the new Location's default yaw.
		if (ya.toLowerCase().split(":").length == 2) {
			String[] tempyaw = ya.toLowerCase().split(":");
			try {
				float yaw = Float.parseFloat(tempyaw[1]);
				target.setYaw(yaw);
			} catch (NumberFormatException e) {
				target.setYaw(player.getLocation().getYaw());
			}
		}
		// Scheduling without a delay runs the message and teleport on the main server thread in a
		// later tick rather than inside the event.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				player.sendMessage(ChatColor.GOLD + "**Warping**");
				player.teleport(target);
			}
		});
	}

	/**
	 * Returns the block at the given location if it is a stone or wood plate; otherwise scans a
	 * 3x3 column around it at the same height and one below (k stops before y + 1), returning the
	 * first plate found in x, then z, then y order, or null.
	 */
	public Block searchZone(Location loc) {
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		World world = loc.getWorld();
		Material own = world.getBlockAt(x, y, z).getType();
		if (own == Material.STONE_PLATE || own == Material.WOOD_PLATE) {
			return world.getBlockAt(x, y, z);
		}
		for (int i = x - 1; i <= x + 1; i++) {
			for (int j = z - 1; j <= z + 1; j++) {
				for (int k = y - 1; k < y + 1; k++) {
					if (world.getBlockAt(i, k, j).getType() == Material.STONE_PLATE) {
						return world.getBlockAt(i, k, j);
					} else if (world.getBlockAt(i, k, j).getType() == Material.WOOD_PLATE) {
						return world.getBlockAt(i, k, j);
					}
				}
			}
		}
		return null;
	}

	@EventHandler
	public void PlayerInteract(PlayerInteractEvent event) {
		// PHYSICAL covers stepping on pressure plates; other actions are ignored.
		if (event.getAction() == Action.PHYSICAL) {
			Player player = event.getPlayer();
			Location loc = player.getLocation();
			Block plate = searchZone(loc);
			if (plate != null) {
				// the warp sign sits two blocks below the pressure plate
				loc = plate.getLocation();
				loc.setY(loc.getY() - 2);
				Block block = loc.getWorld().getBlockAt(loc);
				if (block.getState() instanceof Sign) {
					Sign sign = (Sign) block.getState();
					String[] lines = sign.getLines();
					boolean restricted = false;
					String direction = "";
					boolean lock = false;
					// Each segment sets at most one flag, tested in order: restricted, lock, then
					// a "d:" direction, so a segment with both r and l only sets restricted.
					if (lines[2].length() > 0) {
						String[] cut = lines[2].split(";");
						for (int i = 1; i <= cut.length; i++) {
							if (cut[i - 1].toLowerCase().contains("restricted")) {
								restricted = true;
							} else if (cut[i - 1].toLowerCase().contains("r")) {
								restricted = true;
							} else if (cut[i - 1].toLowerCase().contains("l")) {
								lock = true;
							} else if (cut[i - 1].toLowerCase().contains("d:")) {
								direction = cut[i - 1];
							}
						}
					}
					// Case-sensitive match, so only headers normalised at sign creation trigger a
					// warp.
					if (lines[0].contains("[iWarpPad]") && !restricted) {
						if (player.hasPermission("iwarppad.use.normal")) {
							String[] split = lines[1].split(";");
							// Two parts use a fixed height of 128; any other part count matches no
							// case and does nothing.
							switch (split.length) {
							case 2:
								log.info("Player: " + player.getName()
										+ " used Warp_Plate @ "
										+ plate.getLocation().toVector());
								teleportPlayer(player, player.getServer()
										.getWorld(lines[3]), split[0], "128", split[1], direction,
										lock);
								break;
							case 3:
								log.info("Player: " + player.getName()
										+ " used Warp_Plate @ "
										+ plate.getLocation().toVector());
								teleportPlayer(player, player.getServer().getWorld(lines[3]),
										split[0], split[1], split[2], direction, lock);
								break;
							}
						} else {
							player.sendMessage(ChatColor.RED + "You do not have permission to use WarpPads!");
						}
					} else if (lines[0].contains("[iWarpPad]") && restricted) {
						// Restricted pads need the separate restricted use permission and
						// otherwise share the same teleport handling.
						if (player.hasPermission("iwarppad.use.restricted")) {
							String[] split = lines[1].split(";");
							switch (split.length) {
							case 2:
								log.info("Player: " + player.getName() + " used Warp_Plate @ " + plate.getLocation().toVector());
								teleportPlayer(player, player.getServer().getWorld(lines[3]), split[0], "128", split[1], direction, lock);
								break;
							case 3:
								log.info("Player: " + player.getName() + " used Warp_Plate @ " + plate.getLocation().toVector());
								teleportPlayer(player, player.getServer().getWorld(lines[3]), split[0], split[1], split[2], direction, lock);
								break;
							}
						} else {
							player.sendMessage(ChatColor.RED +
									"You do not have permission to use restricted WarpPads!");
						}
					}
				}
			}
		}
	}

}
