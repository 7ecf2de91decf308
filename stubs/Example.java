// Example start on the Bukkit stand-in: does the server's part, loading iWarpPad through plugin.yml.
// Arguments: the sign's four lines, then the player's permissions.
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server("world", "nether");
		server.loadPlugin();
		World world = server.getWorld("world");
		Player player = new Player("Steve", server, world.getSpawnLocation(), Arrays.copyOfRange(args, 4, args.length));
		Block sign = world.getBlockAt(0, 64, 0);
		player.writeSign(sign, Arrays.copyOf(args, 4));
		world.getBlockAt(0, 66, 0).setType(Material.STONE_PLATE);
		player.walkTo(new Location(world, 0, 66, 0));
		Location at = player.getLocation();
		System.out.println("Player is in " + at.getWorld().getName() + " at " + at.toVector() + " facing " + at.getYaw());
		player.breakBlock(sign);
		System.out.println("Block at 0,64,0: " + sign.getType());
	}
}
