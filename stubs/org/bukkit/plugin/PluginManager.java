// Stand-in for the Bukkit API (stubs/): enables and disables the plugin, and hands each fired event to the
// @EventHandler methods of the registered listeners, LOWEST to MONITOR.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * All handlers share one list, which is searched once for each priority on every event.
 */
public class PluginManager {
	private static class Handler {
		final JavaPlugin plugin;
		final Listener listener;
		final Method method;
		final EventPriority priority;

		Handler(JavaPlugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			priority = method.getAnnotation(EventHandler.class).priority();
		}
	}

	private final Server server;
	private final List<Handler> handlers = new ArrayList<Handler>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		if (!plugin.isEnabled()) {
			// Bukkit throws IllegalPluginAccessException here instead.
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		}
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	public void callEvent(Event event) {
		List<Handler> all = new ArrayList<Handler>(handlers);
		for (EventPriority priority : EventPriority.values()) {
			for (Handler handler : all) {
				// Any handler whose parameter type fits is called, even after the event is
				// cancelled; Bukkit dispatches through each event class's own handler list and
				// honours ignoreCancelled.
				if (handler.priority == priority && handler.method.getParameterTypes()[0].isInstance(event)) {
					try {
						handler.method.invoke(handler.listener, event);
					} catch (InvocationTargetException e) {
						server.report(e.getCause());
					} catch (IllegalAccessException e) {
						server.report(e);
					}
				}
			}
		}
	}

	/** What throws from onEnable is reported, and the plugin is disabled. */
	public void enablePlugin(JavaPlugin plugin) {
		try {
			plugin.setEnabled(true);
			plugin.onEnable();
		} catch (Throwable thrown) {
			server.report(thrown);
			disablePlugin(plugin);
		}
	}

	/** onDisable, then the plugin's tasks and listeners are dropped. */
	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			plugin.setEnabled(false);
			try {
				plugin.onDisable();
			} catch (Throwable thrown) {
				server.report(thrown);
			}
			server.getScheduler().cancelTasks(plugin);
			for (Handler handler : new ArrayList<Handler>(handlers)) {
				if (handler.plugin == plugin) {
					handlers.remove(handler);
				}
			}
		}
	}
}
