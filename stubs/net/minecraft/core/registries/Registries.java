// Stand-in for Minecraft: the keys of the registries the mod fills.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public class Registries {
    /**
     * The game's keys are ResourceKeys, not ResourceLocations.
     */
    public static final ResourceLocation BLOCK = ResourceLocation.fromNamespaceAndPath("minecraft", "block");
    public static final ResourceLocation ITEM = ResourceLocation.fromNamespaceAndPath("minecraft", "item");
    public static final ResourceLocation CREATIVE_MODE_TAB =
            ResourceLocation.fromNamespaceAndPath("minecraft", "creative_mode_tab");
}
