// Stand-in for NeoForge 21.1: handed to providers, nothing is checked here.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
