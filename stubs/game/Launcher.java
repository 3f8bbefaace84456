// Stand-in for the game: starts the mod as NeoForge does, then reads what it registered and its creative tab.
package game;

import com.garvatra.kaleidoscope_painting_extension.KaleidoscopePaintingExtension;

import java.nio.file.Path;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Launcher {
    /** Sets the game folder, constructs the mod with the mod bus, and fills each registry; gives registry to id to entry. */
    public static Map<ResourceLocation, Map<ResourceLocation, Object>> start(Path gameDir) {
        FMLPaths.setGameDir(gameDir);
        IEventBus modEventBus = BusBuilder.builder().build();
        new KaleidoscopePaintingExtension(modEventBus);
        Map<ResourceLocation, Map<ResourceLocation, Object>> registries = new LinkedHashMap<>();
        // Only these three registries get a RegisterEvent here, one after another in this order,
        // whereas NeoForge posts one for every registry.
        for (ResourceLocation key : List.of(Registries.BLOCK, Registries.ITEM, Registries.CREATIVE_MODE_TAB)) {
            registries.put(key, modEventBus.post(new RegisterEvent(key)).getRegistered());
        }
        return registries;
    }

    public static void main(String[] args) {
        Map<ResourceLocation, Map<ResourceLocation, Object>> registries = start(Path.of(args.length > 0 ? args[0] : ""));
        Map<Object, ResourceLocation> ids = new IdentityHashMap<>();
        registries.forEach((registry, entries) -> entries.forEach((id, entry) -> {
            ids.put(entry, id);
            System.out.println(registry + " " + id + " " + entry.getClass().getSimpleName());
        }));
        for (Object entry : registries.get(Registries.CREATIVE_MODE_TAB).values()) {
            CreativeModeTab tab = (CreativeModeTab) entry;
            System.out.println("tab " + tab.getDisplayName().key() + " icon " + ids.get(tab.getIconItem().item()));
            tab.getDisplayItems().forEach(item -> System.out.println("  " + ids.get(item)));
        }
    }
}
