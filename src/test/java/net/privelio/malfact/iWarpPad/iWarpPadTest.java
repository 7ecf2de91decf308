package net.privelio.malfact.iWarpPad;

import static org.junit.Assert.assertEquals;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class iWarpPadTest {
	Server server;
	World world;
	Block sign;

	@Before
	public void load() throws Exception {
		server = new Server("world", "nether");
		server.loadPlugin();
		world = server.getWorld("world");
		sign = world.getBlockAt(0, 64, 0);
		world.getBlockAt(0, 66, 0).setType(Material.STONE_PLATE);
	}

	Player player(String... permissions) {
		return new Player("Steve", server, world.getSpawnLocation(), permissions);
	}

	Location warp(String coordinates, String options, String worldName, String permission) {
		// The writer holds both create permissions so that restricted pads are accepted; the
		// walker is a separate player with only the permission under test.
		player("iwarppad.create.normal", "iwarppad.create.restricted").writeSign(sign, "[iWarpPad]", coordinates, options, worldName);
		Player player = player(permission);
		player.walkTo(new Location(world, 0, 66, 0));
		return player.getLocation();
	}

	void assertRefused(String coordinates, String options, String permission) {
		player(permission).writeSign(sign, "[iWarpPad]", coordinates, options, "");
		// A refused sign is expected to be removed, leaving the block as AIR.
		assertEquals(Material.AIR, sign.getType());
	}

	@Test
	public void createsWarpPad() {
		player("iwarppad.create.normal").writeSign(sign, "[iwarppad]", "10;-5", "", "");
		String[] lines = ((Sign) sign.getState()).getLines();
		assertEquals("[iWarpPad]", lines[0]);
		// Only x and z were written, so the pad is expected to fill in 128 as y.
		assertEquals("10;128;-5", lines[1]);
	}

	@Test
	public void usesWarpPad() {
		world.getBlockAt(-1, 66, 0).setType(Material.WOOD_PLATE);
		Location at = warp("10;70;-5", "l;d:90", "nether", "iwarppad.use.normal");
		assertEquals("nether", at.getWorld().getName());
		// Coordinates 10 and -5 are expected to land at block centres, 10.5 and -4.5.
		assertEquals("10.5,70.0,-4.5", at.toVector().toString());
		assertEquals(90, at.getYaw(), 0);
	}

	@Test
	public void destroysWarpPadOnlyWithCreatePermission() {
		player("iwarppad.create.normal").writeSign(sign, "[iWarpPad]", "10;70;-5", "", "");
		player("iwarppad.use.normal").breakBlock(sign);
		assertEquals(Material.SIGN_POST, sign.getType());
		player("iwarppad.create.normal").breakBlock(sign);
		assertEquals(Material.AIR, sign.getType());
	}

	@Test
	public void refusesSignWithTooFewCoordinatesOrWithoutCreatePermission() {
		assertRefused("10", "", "iwarppad.create.normal");
		assertRefused("10;-5", "", "iwarppad.use.normal");
		// Option r with only the normal create permission must be refused.
		assertRefused("10;-5", "r", "iwarppad.create.normal");
	}

	@Test
	public void restrictedPadDoesNotMoveNormalUser() {
		Location at = warp("10;70;-5", "r", "", "iwarppad.use.normal");
		assertEquals("0.0,66.0,0.0", at.toVector().toString());
	}

	@Test
	public void coordinatesThatAreNotNumbersWarpToSpawn() {
		Location at = warp("x;y;z", "", "", "iwarppad.use.normal");
		assertEquals(world.getSpawnLocation().toVector().toString(), at.toVector().toString());
	}
}
