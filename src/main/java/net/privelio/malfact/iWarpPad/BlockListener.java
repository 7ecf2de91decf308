/*
 * Enforces permissions on warp signs, whose first line holds the header, second line the
 * coordinates and third line optional semicolon-separated flags. Both handlers derive the same
 * restricted flag from the third line, which decides whether the normal or the restricted create
 * permission applies. On creation the header is rewritten to its canonical casing and a two-part
 * coordinate line gains a fixed height, giving the form the pressure-plate handler later reads; on
 * breaking, only the permission check runs.
 */
package net.privelio.malfact.iWarpPad;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;

public class BlockListener implements Listener {
	Logger log = Logger.getLogger("Minecraft");

	/**
	 * LOWEST priority runs this handler before other handlers for the same event, so its cancel is
	 * in place early.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void BlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		if (event.getBlock().getState() instanceof Sign) {
			Sign sign = (Sign) event.getBlock().getState();
			String[] lines = sign.getLines();
			boolean restricted = false;
			// A segment containing the letter r anywhere counts as restricted, so "restricted",
			// "R" and "r" all match; an empty third line leaves the pad normal.
			if (lines[2].length() > 0) {
				String[] cut = lines[2].split(";");
				for (int i = 1; i <= cut.length; i++) {
					if (cut[i - 1].toLowerCase().contains("restricted")) {
						restricted = true;
					} else if (cut[i - 1].toLowerCase().contains("r")) {
						restricted = true;
					}
				}
			}

			// The header is lowercased before matching, so any casing of the tag marks a warp
			// sign; non-warp signs fall through both checks untouched.
			if (lines[0].toLowerCase().contains("[iwarppad]") && !restricted) {
				if (player.hasPermission("iwarppad.create.normal")) {
					player.sendMessage(ChatColor.RED + "WarpPad destroyed!");
				} else {
					player.sendMessage(ChatColor.RED
							+ "Insufficient permissions!");
					// Cancelling keeps the sign in place when the player lacks the normal create
					// permission.
					event.setCancelled(true);
				}
			}
			if (lines[0].toLowerCase().contains("[iwarppad]") && restricted) {
				if (player.hasPermission("iwarppad.create.restricted")) {
					player.sendMessage(ChatColor.RED + "WarpPad destroyed!");
				} else {
					player.sendMessage(ChatColor.RED
							+ "Insufficient permissions!");
					event.setCancelled(true);
				}
			}
		}
	}

	/**
	 * HIGHEST priority runs this after lower-priority handlers, so the lines it sets here are
	 * applied late.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void SignChange(SignChangeEvent event) {
		Player player = event.getPlayer();
		String[] lines = event.getLines();
		boolean restricted = false;
		if (lines[2].length() > 0) {
			String[] cut = lines[2].split(";");
			for (int i = 1; i <= cut.length; i++) {
				if (cut[i - 1].toLowerCase().contains("restricted")) {
					restricted = true;
				} else if (cut[i - 1].toLowerCase().contains("r")) {
					restricted = true;
				}
			}
		}
		if (lines[0].toLowerCase().contains("[iwarppad]") && !restricted) {
			if (player.hasPermission("iwarppad.create.normal")) {
				String[] split = lines[1].split(";");
				switch (split.length) {
				case 2:
					// Rewriting the header to exact casing matters because the plate handler
					// matches it case-sensitively.
					event.setLine(0, "[iWarpPad]");
					event.setLine(1,split[0] + ";" + 128 + ";" + split[1]);
					log.info(player.getName() + " has created a WarpPad @ "+ event.getBlock().getLocation().toVector());
					player.sendMessage(ChatColor.GOLD+ "You have created a WarpPad!");
					break;
				case 3:
					event.setLine(0, "[iWarpPad]");
					log.info(player.getName() + " has created a WarpPad @ "+ event.getBlock().getLocation().toVector());
					player.sendMessage(ChatColor.GOLD
							+ "You have created a WarpPad!");
					break;
				default:
					player.sendMessage(ChatColor.RED
							+ "Insufficient warp coordinates!");
					event.getBlock().breakNaturally();
					break;
				}
			} else {
				player.sendMessage(ChatColor.RED
						+ "You don't have permission to create a WarpPad!");
				event.getBlock().breakNaturally();
			}
		} else if (lines[0].toLowerCase().contains("[iwarppad]") && restricted) {
				if (player.hasPermission("iwarppad.create.restricted")) {
					String[] split = lines[1].split(";");
					switch (split.length) {
					case 2:
						event.setLine(0, "[iWarpPad]");
						event.setLine(1,split[0] + ";" + 128 + ";" + split[1]);
						log.info(player.getName() + " has created a WarpPad @ "+ event.getBlock().getLocation().toVector());
						player.sendMessage(ChatColor.GOLD+ "You have created a WarpPad!");
						break;
					case 3:
						event.setLine(0, "[iWarpPad]");
						log.info(player.getName() + " has created a WarpPad @ "+ event.getBlock().getLocation().toVector());
						player.sendMessage(ChatColor.GOLD
								+ "You have created a WarpPad!");
						break;
					default:
						player.sendMessage(ChatColor.RED
								+ "Insufficient warp coordinates!");
						event.getBlock().breakNaturally();
						break;
					}
				} else {
					player.sendMessage(ChatColor.RED
							+ "You don't have permission to create a restricted WarpPad!");
					event.getBlock().breakNaturally();
				}
		}
	}

}
