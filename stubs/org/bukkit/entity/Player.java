// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Player {
	private final String name;
	private final Server server;
	private final List<String> permissions;
	private Location location;

	public Player(String name, Server server, Location location, String... permissions) {
		this.name = name;
		this.server = server;
		this.location = location;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Only listed names count, unlike Bukkit, which also grants defaults and child permissions.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void teleport(Location location) {
		this.location = location;
	}

	// the server's part when this player places a sign and writes its lines
	public void writeSign(Block block, String... lines) {
		block.setType(Material.SIGN_POST);
		SignChangeEvent event = new SignChangeEvent(block, this, lines);
		server.getPluginManager().callEvent(event);
		if (block.getState() instanceof Sign) {
			System.arraycopy(event.getLines(), 0, ((Sign) block.getState()).getLines(), 0, 4);
		}
	}

	// the server's part when this player walks to a place: a pressure plate there is stepped on
	public void walkTo(Location location) {
		this.location = location;
		Material type = location.getWorld().getBlockAt(location).getType();
		if (type == Material.STONE_PLATE || type == Material.WOOD_PLATE) {
			server.getPluginManager().callEvent(new PlayerInteractEvent(this, Action.PHYSICAL));
		}
	}

	// the server's part when this player breaks a block
	public void breakBlock(Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, this);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			block.breakNaturally();
		}
	}
}
