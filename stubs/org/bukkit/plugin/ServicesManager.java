// Stand-in for the Bukkit API, which a Bukkit server provides.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {

    // One provider a service: a later one takes the place of an earlier.
    private final Map<Class<?>, Object> providers = new HashMap<>();

    /**
     * Priority is ignored, unlike Bukkit.
     */
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        providers.put(service, provider);
    }

    public <T> T load(Class<T> service) {
        return service.cast(providers.get(service));
    }
}
