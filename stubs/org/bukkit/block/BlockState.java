// Stand-in for the Bukkit API (stubs/): what a block holds beyond its type.
package org.bukkit.block;

public class BlockState {
}
