/*
 * Turns every PNG placed in the config folder kaleidoscope_painting_extension/painting into an
 * extra painting block and item. At startup, init scans the folder and normalises each file name.
 * For each name it writes a texture copy, block and item models, a blockstate, English names, a
 * loot table and two recipes into pack folders under the game directory. The collected names then
 * drive onRegister, which creates one PaintingBlock per name in the block registry and a matching
 * BlockItem in the item registry. The static lists and maps are shared with the creative tab, so
 * init must run before registration, and registration before the tab is built.
 */
package com.garvatra.kaleidoscope_painting_extension;

import com.github.ysbbbbbb.kaleidoscopetavern.block.deco.PaintingBlock;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.registries.RegisterEvent;

import static com.garvatra.kaleidoscope_painting_extension.KaleidoscopePaintingExtension.MODID;

public class DynamicPaintingLoader {
    /**
     * Filled by init in folder order and read by both registry callbacks; each entry becomes the
     * path of a block id and an item id under MODID.
     */
    public static final List<String> DETECTED_PAINTING_NAMES = new ArrayList<>();
    /**
     * Keyed by normalised name; the block callback fills it and the item callback reads it.
     */
    public static final Map<String, Block> DYNAMIC_BLOCKS = new HashMap<>();
    /**
     * Keyed by normalised name and read by the creative tab to list the generated items, so they
     * appear in HashMap order rather than file order.
     */
    public static final Map<String, Item> DYNAMIC_ITEMS = new HashMap<>();
    /**
     * Only the lang file is built through Gson, so pretty printing affects only that output.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void init() {
        File configDir = new File(FMLPaths.CONFIGDIR.get().toFile(), "kaleidoscope_painting_extension/painting");
        // On a first run this leaves an empty folder, which yields no paintings.
        if (!configDir.exists()) configDir.mkdirs();

        // The suffix check ignores case, so .PNG also matches; listFiles returns null if the
        // folder cannot be listed, and the check below handles that.
        File[] files = configDir.listFiles((dir, name) -> name.toLowerCase().endsWith(".png"));
        if (files != null) {
            for (File file : files) {
                // Drops the four-character extension, lowercases, and replaces anything outside
                // a-z, 0-9, underscore, dot and hyphen with an underscore, keeping the name usable
                // as a resource path; for example "My Art.PNG" becomes "my art", then "my_art".
                String name = file.getName().substring(0, file.getName().length() - 4).toLowerCase().replaceAll("[^a-z0-9_.-]", "_");
                // The name is recorded before the resources are written, so a file whose resources
                // fail with an IOException is still registered as a block and an item.
                DETECTED_PAINTING_NAMES.add(name);
                try {
                    setupResources(file, name);
                } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }

    public static void onRegister(RegisterEvent event) {
        // Creates one fresh PaintingBlock per detected name, with the id MODID:name.
        event.register(Registries.BLOCK, helper -> {
            for (String name : DETECTED_PAINTING_NAMES) {
                PaintingBlock block = new PaintingBlock();
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(MODID, name);
                helper.register(id, block);
                DYNAMIC_BLOCKS.put(name, block);
            }
        });

        // Each block is looked up in DYNAMIC_BLOCKS, so this callback depends on the block
        // callback having run first; a name with no block gets no item.
        event.register(Registries.ITEM, helper -> {
            for (String name : DETECTED_PAINTING_NAMES) {
                Block block = DYNAMIC_BLOCKS.get(name);
                if (block != null) {
                    BlockItem item = new BlockItem(block, new Item.Properties());
                    ResourceLocation id = ResourceLocation.fromNamespaceAndPath(MODID, name);
                    helper.register(id, item);
                    DYNAMIC_ITEMS.put(name, item);
                }
            }
        });
    }

    private static void setupResources(File sourceFile, String name) throws IOException {
        // Assets go to a resource pack folder under the game directory, separate from the data
        // pack folder that holds loot tables and recipes.
        Path resourcePackRoot = FMLPaths.GAMEDIR.get().resolve("global_packs/required_resources/" + MODID);
        Path assetsDir = resourcePackRoot.resolve("assets/" + MODID);

        Path textureDir = assetsDir.resolve("textures/block/deco/painting");
        Path blockstateDir = assetsDir.resolve("blockstates");
        Path blockModelDir = assetsDir.resolve("models/block/deco/painting");
        Path itemModelDir = assetsDir.resolve("models/item");
        Path langDir = assetsDir.resolve("lang");

        Files.createDirectories(textureDir);
        Files.createDirectories(blockstateDir);
        Files.createDirectories(blockModelDir);
        Files.createDirectories(itemModelDir);
        Files.createDirectories(langDir);

        Path targetTexture = textureDir.resolve(name + ".png");
        // REPLACE_EXISTING lets each restart overwrite the copy with the current source image.
        Files.copy(sourceFile.toPath(), targetTexture, StandardCopyOption.REPLACE_EXISTING);

        // Texture and model ids both use block/deco/painting/<name>, matching the folders where
        // the PNG and the block model are written.
        String texturePath = MODID + ":block/deco/painting/" + name;
        String modelPath = MODID + ":block/deco/painting/" + name;

        // 生成方块模型
        String blockModel = String.format("""
            {
              "parent": "kaleidoscope_tavern:block/deco/painting/base",
              "textures": {"texture": "%s"}
            }""", texturePath);
        // The block model only swaps the texture on the base painting model from the
        // kaleidoscope_tavern namespace.
        writeJson(blockModelDir.resolve(name + ".json"), blockModel);

        // 生成物品模型
        String itemModel = String.format("""
            {
              "parent": "minecraft:item/generated",
              "textures": {"layer0": "%s"}
            }""", texturePath);
        // The item model draws the same image flat, as a generated item icon.
        writeJson(itemModelDir.resolve(name + ".json"), itemModel);

        // 生成 Blockstates
        writeJson(blockstateDir.resolve(name + ".json"), generateBlockState(modelPath));

        // 更新语言文件
        updateLangFile(langDir, name);

        // Pack 描述
        Path packMeta = resourcePackRoot.resolve("pack.mcmeta");
        // Written only when absent, so an existing pack.mcmeta is kept for later names and later
        // runs.
        if (!Files.exists(packMeta)) {
            writeJson(packMeta, "{\"pack\":{\"pack_format\":34,\"description\":\"Auto Painting Resources\"}}");
        }

        // 掉落物
        generateLootTable(name);

        // 合成表
        generateRecipe(name);
    }

    /**
     * Writes a block loot table that drops the painting's own item if the block survives an
     * explosion, plus the data pack's pack.mcmeta when that file is missing.
     */
    private static void generateLootTable(String name) throws IOException {
        Path dataRoot = FMLPaths.GAMEDIR.get().resolve("global_packs/required_data/" + MODID);
        Path lootDir = dataRoot.resolve("data/" + MODID + "/loot_table/blocks");
        Files.createDirectories(lootDir);

        // id is the item to drop, MODID:name; random_sequence reuses the loot table's own path.
        String id = MODID + ":" + name;
        String loot = String.format("""
            {
              "type": "minecraft:block",
              "pools": [
                {
                  "bonus_rolls": 0.0,
                  "conditions": [
                    {
                      "condition": "minecraft:survives_explosion"
                    }
                  ],
                  "entries": [
                    {
                      "type": "minecraft:item",
                      "name": "%s"
                    }
                  ],
                  "rolls": 1.0
                }
              ],
              "random_sequence": "%s:blocks/%s"
            }""", id, MODID, name);
        writeJson(lootDir.resolve(name + ".json"), loot);

        Path packMeta = dataRoot.resolve("pack.mcmeta");
        if (!Files.exists(packMeta)) {
            writeJson(packMeta, "{\"pack\":{\"pack_format\":48,\"description\":\"Auto Painting Data\"}}");
        }
    }

    /**
     * Writes two recipes that link the generated painting with the vanilla painting. Shapeless
     * crafting of the generated painting with white dye gives one vanilla painting, and the
     * stonecutter turns a vanilla painting into one generated painting.
     */
    private static void generateRecipe(String name) throws IOException {
        Path dataRoot = FMLPaths.GAMEDIR.get().resolve("global_packs/required_data/" + MODID);
        Path recipeDir = dataRoot.resolve("data/" + MODID + "/recipe");
        Files.createDirectories(recipeDir);

        String id = MODID + ":" + name;
        String shapelessRecipe = String.format("""
            {
              "type": "minecraft:crafting_shapeless",
              "ingredients": [
                {"item": "%s"},
                {"item": "minecraft:white_dye"}
              ],
              "result": {"id": "minecraft:painting","count": 1}
            }""", id);
        writeJson(recipeDir.resolve(name + ".json"), shapelessRecipe);

        String stonecuttingRecipe = String.format("""
            {
              "type": "minecraft:stonecutting",
              "category": "building",
              "group": "painting",
              "ingredient": {
                "item": "minecraft:painting"
              },
              "result": {
                "id": "%s",
                "count": 1
              }
            }""", id);
        // The _paintingcut suffix keeps the stonecutting file from overwriting the shapeless
        // recipe that uses the plain name.
        writeJson(recipeDir.resolve(name + "_paintingcut.json"), stonecuttingRecipe);
    }

    /**
     * Builds 24 variants, one for every mix of three faces, four facings and waterlogged, all
     * pointing at one model; each waterlogged pair shares the same x and y rotation.
     */
    private static String generateBlockState(String model) {
        String template = """
        {
          "variants": {
            "face=ceiling,facing=east,waterlogged=false": {"model": "%s","x":180,"y":270},
            "face=ceiling,facing=east,waterlogged=true": {"model": "%s","x":180,"y":270},
            "face=ceiling,facing=north,waterlogged=false": {"model": "%s","x":180,"y":180},
            "face=ceiling,facing=north,waterlogged=true": {"model": "%s","x":180,"y":180},
            "face=ceiling,facing=south,waterlogged=false": {"model": "%s","x":180},
            "face=ceiling,facing=south,waterlogged=true": {"model": "%s","x":180},
            "face=ceiling,facing=west,waterlogged=false": {"model": "%s","x":180,"y":90},
            "face=ceiling,facing=west,waterlogged=true": {"model": "%s","x":180,"y":90},
            "face=floor,facing=east,waterlogged=false": {"model": "%s","y":90},
            "face=floor,facing=east,waterlogged=true": {"model": "%s","y":90},
            "face=floor,facing=north,waterlogged=false": {"model": "%s"},
            "face=floor,facing=north,waterlogged=true": {"model": "%s"},
            "face=floor,facing=south,waterlogged=false": {"model": "%s","y":180},
            "face=floor,facing=south,waterlogged=true": {"model": "%s","y":180},
            "face=floor,facing=west,waterlogged=false": {"model": "%s","y":270},
            "face=floor,facing=west,waterlogged=true": {"model": "%s","y":270},
            "face=wall,facing=east,waterlogged=false": {"model": "%s","x":90,"y":90},
            "face=wall,facing=east,waterlogged=true": {"model": "%s","x":90,"y":90},
            "face=wall,facing=north,waterlogged=false": {"model": "%s","x":90},
            "face=wall,facing=north,waterlogged=true": {"model": "%s","x":90},
            "face=wall,facing=south,waterlogged=false": {"model": "%s","x":90,"y":180},
            "face=wall,facing=south,waterlogged=true": {"model": "%s","x":90,"y":180},
            "face=wall,facing=west,waterlogged=false": {"model": "%s","x":90,"y":270},
            "face=wall,facing=west,waterlogged=true": {"model": "%s","x":90,"y":270}
          }
        }""";
        // replace is used instead of String.format because all 24 placeholders take the same
        // value.
        return template.replace("%s", model);
    }

    /**
     * Merges into the existing en_us.json, so entries for earlier names in the same scan and from
     * earlier runs are kept.
     */
    private static void updateLangFile(Path langDir, String name) {
        try {
            Path file = langDir.resolve("en_us.json");
            Map<String, String> lang = new HashMap<>();
            if (Files.exists(file)) lang = GSON.fromJson(Files.readString(file), Map.class);

            // Only the first character is uppercased, so "my_art" shows as "My_art". An empty name
            // makes substring throw; the catch below prints the error and leaves the file
            // unchanged.
            String display = name.substring(0, 1).toUpperCase() + name.substring(1);
            lang.put("block." + MODID + "." + name, display);
            lang.put("tooltip." + MODID + "." + name, display);

            writeJson(file, GSON.toJson(lang));
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Creates any missing parent folders; FileWriter then truncates and overwrites an existing
     * file.
     */
    private static void writeJson(Path path, String content) throws IOException {
        Files.createDirectories(path.getParent());
        try (FileWriter w = new FileWriter(path.toFile())) { w.write(content); }
    }
}
