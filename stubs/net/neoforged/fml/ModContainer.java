// Stand-in for NeoForge 21.1: handed to the mod's constructor, nothing more.
package net.neoforged.fml;

public class ModContainer {
}
