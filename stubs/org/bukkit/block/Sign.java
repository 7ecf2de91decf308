// Stand-in for the Bukkit API.
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	Sign(String[] lines) {
		this.lines = lines;
	}

	public String[] getLines() {
		return lines;
	}
}
