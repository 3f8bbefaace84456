// Stand-in for NeoForge: the event posted on the mod bus to fill one registry.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceLocation registryKey;
    private final Map<ResourceLocation, Object> registered = new LinkedHashMap<>();

    public RegisterEvent(ResourceLocation registryKey) {
        this.registryKey = registryKey;
    }

    public <T> void register(ResourceLocation registryKey, Consumer<RegisterHelper<T>> consumer) {
        // A repeated id overwrites here; the game's registry throws instead.
        if (this.registryKey.equals(registryKey)) consumer.accept(registered::put);
    }

    /** What was registered, in order. */
    public Map<ResourceLocation, Object> getRegistered() {
        return registered;
    }

    public interface RegisterHelper<T> {
        void register(ResourceLocation id, T value);
    }
}
