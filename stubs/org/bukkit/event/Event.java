// Stand-in for the Bukkit API (stubs/): what the server fires at the listeners.
package org.bukkit.event;

public abstract class Event {
}
