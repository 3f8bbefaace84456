// Stand-in for NeoForge: a registry entry, created and registered when its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    final ResourceLocation id;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(ResourceLocation id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    void register(RegisterEvent.RegisterHelper<R> helper) {
        value = factory.get();
        helper.register(id, value);
    }

    @Override
    public T get() {
        // This is null before registration; the game's holder throws instead.
        return value;
    }
}
