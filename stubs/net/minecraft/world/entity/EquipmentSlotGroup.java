// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import com.google.gson.annotations.SerializedName;

public enum EquipmentSlotGroup {
    @SerializedName("mainhand") MAINHAND
}
