/*
 * Stores a per-stack favourite flag as a boolean under one key in the stack's custom data
 * component. toggleFavorite combines the read and the write, and empty stacks are never favourited
 * or modified.
 */
package tfar.quickstack.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Utility class for managing ItemStack custom data
 */
public class ItemStackUtils {

    private static final String FAVORITE_KEY = "quickstack_favorited";

    /**
     * Check if an ItemStack is marked as favorited
     * @param stack The ItemStack to check
     * @return true if the item is favorited
     */
    public static boolean isFavorited(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        // A stack without custom data is not favourited, and getBoolean also gives false when the
        // key is absent.
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            return tag.getBoolean(FAVORITE_KEY);
        }
        return false;
    }

    /**
     * Set the favorited state of an ItemStack
     * @param stack The ItemStack to modify
     * @param favorited Whether the item should be marked as favorited
     */
    public static void setFavorited(ItemStack stack, boolean favorited) {
        if (stack.isEmpty()) {
            return;
        }

        // Starting from the existing data keeps any other custom keys on the stack when the tag is
        // written back.
        CustomData existingData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = existingData.copyTag();

        if (favorited) {
            tag.putBoolean(FAVORITE_KEY, true);
        } else {
            // Unfavouriting removes the key instead of storing false, so the tag keeps no trace of
            // the flag.
            tag.remove(FAVORITE_KEY);
        }

        if (tag.isEmpty()) {
            stack.remove(DataComponents.CUSTOM_DATA);
        } else {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
    }

    /**
     * Toggle the favorited state of an ItemStack
     * @param stack The ItemStack to toggle
     */
    public static void toggleFavorite(ItemStack stack) {
        setFavorited(stack, !isFavorited(stack));
    }

}
