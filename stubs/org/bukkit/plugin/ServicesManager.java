// Stand-in for the Bukkit API (stubs/): the providers that plugins register, such as Vault's economy.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
	private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

	public <T> void register(Class<T> service, T provider) {
		providers.put(service, provider);
	}

	/** Null when no provider is registered. */
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		Object provider = providers.get(service);
		return provider == null ? null : new RegisteredServiceProvider<T>(service.cast(provider));
	}
}
