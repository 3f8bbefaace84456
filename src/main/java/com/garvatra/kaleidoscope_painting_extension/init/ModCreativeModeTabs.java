/*
 * Declares the mod's single creative tab, which lists the seven fixed paintings followed by every
 * painting generated from the config folder.
 */
package com.garvatra.kaleidoscope_painting_extension.init;

import com.garvatra.kaleidoscope_painting_extension.DynamicPaintingLoader;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

import static com.garvatra.kaleidoscope_painting_extension.KaleidoscopePaintingExtension.MODID;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTER =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * The icon supplier resolves the smile painting item lazily, when the icon is needed rather
     * than at class load.
     */
    public static final Supplier<CreativeModeTab> TAB = REGISTER.register(
            "kaleidoscope_painting_extension_tab", // 它的唯一 ID
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModPaintings.SMILE_PAINTING_ITEM.get()))
                    .title(Component.translatable("itemGroup.kaleidoscope_painting_extension"))
                    .displayItems((ignore, output) -> {
                        // This callback runs when the tab contents are built, after registration,
                        // so the holders resolve and DYNAMIC_ITEMS is already filled.
                        output.accept(ModPaintings.SMILE_PAINTING_ITEM.get());
                        output.accept(ModPaintings.ZSK_PAINTING_ITEM.get());
                        output.accept(ModPaintings.HPHP_PAINTING_ITEM.get());
                        output.accept(ModPaintings.JSLBT_PAINTING_ITEM.get());
                        output.accept(ModPaintings.CSDYYWZ_PAINTING_ITEM.get());
                        output.accept(ModPaintings.HSJ_PAINTING_ITEM.get());
                        output.accept(ModPaintings.DROP_PAINTING_ITEM.get());
                        // Dynamic items follow in HashMap order, which need not match file order
                        // or name order.
                        DynamicPaintingLoader.DYNAMIC_ITEMS.values().forEach(output::accept);
                    })
                    .build()
    );
}
