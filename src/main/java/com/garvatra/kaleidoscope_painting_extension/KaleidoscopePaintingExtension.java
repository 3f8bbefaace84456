/*
 * Mod entry point: it first scans the config folder and writes the dynamic painting resources,
 * then attaches the tab, the fixed paintings and the dynamic registry listener to the mod event
 * bus.
 */
package com.garvatra.kaleidoscope_painting_extension;

import com.garvatra.kaleidoscope_painting_extension.init.ModCreativeModeTabs;
import com.garvatra.kaleidoscope_painting_extension.init.ModPaintings;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(KaleidoscopePaintingExtension.MODID)
public class KaleidoscopePaintingExtension {
    public static final String MODID = "kaleidoscope_painting_extension";

    public KaleidoscopePaintingExtension(IEventBus modEventBus) {
        // Runs first so the detected names are known before any registry event reaches onRegister.
        DynamicPaintingLoader.init();

        ModCreativeModeTabs.REGISTER.register(modEventBus);
        ModPaintings.BLOCKS.register(modEventBus);
        ModPaintings.ITEMS.register(modEventBus);

        modEventBus.addListener(DynamicPaintingLoader::onRegister);
    }
}
