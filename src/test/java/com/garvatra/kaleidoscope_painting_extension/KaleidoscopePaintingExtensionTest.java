/*
 * Tests the mod from end to end. start() builds a game folder with three painting-config files, an
 * existing language file and a data pack.mcmeta, then calls Launcher.start once and keeps the
 * returned registry map in a static field that every test reads. The first test checks the files
 * the mod wrote under global_packs, the second the blocks and items it registered, and the third
 * the creative tab's icon and item order. The tests only read the shared launch result and the
 * folder, so they do not depend on the order they run in.
 */
package com.garvatra.kaleidoscope_painting_extension;

import com.github.ysbbbbbb.kaleidoscopetavern.block.deco.PaintingBlock;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import game.Launcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.garvatra.kaleidoscope_painting_extension.KaleidoscopePaintingExtension.MODID;
import static org.junit.jupiter.api.Assertions.*;

/** Starts the mod once, as the game does: its state is static. */
class KaleidoscopePaintingExtensionTest {
    /**
     * The mod registers these seven names on its own. The last test compares the tab's first seven
     * items with this list position by position, so the order here matters.
     */
    static final List<String> BUILT_IN = List.of("smile_painting", "zsk_painting", "hphp_painting",
            "jslbt_painting", "csdyywz_painting", "hsj_painting", "drop_painting");
    /**
     * Written before launch and compared as a whole string afterwards, so the test fails if the
     * mod rewrites a data pack.mcmeta that already exists.
     */
    static final String DATA_META = "{\"pack\":{\"pack_format\":48,\"description\":\"mine\"}}";

    @TempDir
    static Path game;
    static Path resources;
    static Path data;
    /**
     * Arbitrary bytes, not a whole image; the first test only checks that the texture copy matches
     * them exactly.
     */
    static byte[] sunsetPng = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    static Map<ResourceLocation, Map<ResourceLocation, Object>> registered;

    @BeforeAll
    static void start() throws IOException {
        Path paintings = Files.createDirectories(game.resolve("config/kaleidoscope_painting_extension/painting"));
        // The upper-case name and extension must still give the id sunset.
        Files.write(paintings.resolve("Sunset.PNG"), sunsetPng);
        // The name has a space in it; the language checks expect the id full_moon and the display
        // name Full_moon.
        Files.write(paintings.resolve("Full Moon.png"), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // This file is not an image, so it must produce no pack files; the walk at the end of the
        // first test checks that.
        Files.writeString(paintings.resolve("notes.txt"), "not a painting");
        resources = game.resolve("global_packs/required_resources/" + MODID);
        data = game.resolve("global_packs/required_data/" + MODID);
        Path lang = Files.createDirectories(resources.resolve("assets/" + MODID + "/lang"));
        // An existing key that must survive when the mod writes its own names into the same
        // en_us.json.
        Files.writeString(lang.resolve("en_us.json"), "{\"item." + MODID + ".other\": \"Other\"}");
        Files.createDirectories(data);
        Files.writeString(data.resolve("pack.mcmeta"), DATA_META);

        // Must come after the files are written, because the mod reads the folder inside
        // Launcher.start.
        registered = Launcher.start(game);
    }

    static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /**
     * Gives null when nothing is registered under that name, so the instance checks below fail
     * with the name as their message.
     */
    static Object entry(ResourceLocation registry, String name) {
        return registered.get(registry).get(ResourceLocation.fromNamespaceAndPath(MODID, name));
    }

    @Test
    void customPaintingGetsResourceAndDataPacks() throws IOException {
        Path assets = resources.resolve("assets/" + MODID);
        String id = MODID + ":sunset";
        String model = MODID + ":block/deco/painting/sunset";
        assertArrayEquals(sunsetPng, Files.readAllBytes(assets.resolve("textures/block/deco/painting/sunset.png")));

        JsonObject blockModel = json(assets.resolve("models/block/deco/painting/sunset.json"));
        assertEquals("kaleidoscope_tavern:block/deco/painting/base", blockModel.get("parent").getAsString());
        assertEquals(model, blockModel.getAsJsonObject("textures").get("texture").getAsString());
        JsonObject itemModel = json(assets.resolve("models/item/sunset.json"));
        assertEquals(model, itemModel.getAsJsonObject("textures").get("layer0").getAsString());
        JsonObject variants = json(assets.resolve("blockstates/sunset.json")).getAsJsonObject("variants");
        // Every one of the 24 variants must name the same model.
        assertEquals(24, variants.size());
        variants.asMap().values().forEach(v -> assertEquals(model, v.getAsJsonObject().get("model").getAsString()));

        Path dataDir = data.resolve("data/" + MODID);
        JsonObject loot = json(dataDir.resolve("loot_table/blocks/sunset.json"));
        // The block must drop its own item: the first entry of the first pool names the painting's
        // id.
        assertEquals(id, loot.getAsJsonArray("pools").get(0).getAsJsonObject()
                .getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(id, json(dataDir.resolve("recipe/sunset_paintingcut.json")).getAsJsonObject("result").get("id").getAsString());
        // sunset_paintingcut yields the painting, while sunset.json takes it back to
        // minecraft:painting.
        JsonObject undo = json(dataDir.resolve("recipe/sunset.json"));
        assertEquals(id, undo.getAsJsonArray("ingredients").get(0).getAsJsonObject().get("item").getAsString());
        assertEquals("minecraft:painting", undo.getAsJsonObject("result").get("id").getAsString());

        JsonObject lang = json(assets.resolve("lang/en_us.json"));
        // The block. and tooltip. keys get the same text; for example, "Full Moon" becomes
        // "Full_moon".
        for (String key : List.of("block.", "tooltip.")) {
            assertEquals("Sunset", lang.get(key + MODID + ".sunset").getAsString());
            assertEquals("Full_moon", lang.get(key + MODID + ".full_moon").getAsString());
        }
        assertEquals("Other", lang.get("item." + MODID + ".other").getAsString());

        // The mod must write 34 into its resource pack.mcmeta, while the data pack's file keeps
        // its 48.
        assertEquals(34, json(resources.resolve("pack.mcmeta")).getAsJsonObject("pack").get("pack_format").getAsInt());
        assertEquals(DATA_META, Files.readString(data.resolve("pack.mcmeta")));
        // Walks every file under global_packs so that nothing derived from notes.txt appears in
        // either pack.
        try (Stream<Path> files = Files.walk(game.resolve("global_packs"))) {
            assertTrue(files.noneMatch(f -> f.getFileName().toString().startsWith("notes")));
        }
    }

    @Test
    void customAndBuiltInPaintingsAreRegisteredAsBlocksAndItems() {
        // Seven built-in paintings plus two custom ones give 9, and the size checks below rule out
        // any extra entry.
        for (String name : Stream.concat(BUILT_IN.stream(), Stream.of("sunset", "full_moon")).toList()) {
            Object block = entry(Registries.BLOCK, name);
            assertInstanceOf(PaintingBlock.class, block, name);
            // assertInstanceOf returns the cast item, so the item must hold the very same block
            // object that was registered.
            assertSame(block, assertInstanceOf(BlockItem.class, entry(Registries.ITEM, name), name).getBlock());
        }
        assertEquals(9, registered.get(Registries.BLOCK).size());
        assertEquals(9, registered.get(Registries.ITEM).size());
    }

    @Test
    void creativeTabListsBuiltInThenCustomPaintings() {
        CreativeModeTab tab = (CreativeModeTab) entry(Registries.CREATIVE_MODE_TAB, "kaleidoscope_painting_extension_tab");
        assertEquals("itemGroup.kaleidoscope_painting_extension", tab.getDisplayName().key());
        assertSame(entry(Registries.ITEM, "smile_painting"), tab.getIconItem().item());

        List<Item> items = tab.getDisplayItems();
        // The built-in paintings must come first and in order; the two custom ones are compared
        // only as a set, so their order is left open.
        assertEquals(BUILT_IN.stream().map(name -> entry(Registries.ITEM, name)).toList(), items.subList(0, 7));
        assertEquals(Set.of(entry(Registries.ITEM, "sunset"), entry(Registries.ITEM, "full_moon")), Set.copyOf(items.subList(7, 9)));
        assertEquals(9, items.size());
    }
}
