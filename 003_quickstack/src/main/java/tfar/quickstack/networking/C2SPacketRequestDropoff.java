/*
 * Client-to-server request that moves items from the player's main inventory, and optionally the
 * hotbar, into nearby containers and reports the result back. On the server, handle scans every
 * block position in a cube around the player and skips blacklisted block entity types. It moves
 * items through either the item handler capability or the vanilla Container interface. Each
 * counted container gets a green or red highlight target, and an S2CReportPacket with the totals
 * and targets is sent if any were counted. Dump mode moves any item; normal mode only moves items
 * the container already holds.
 */
package tfar.quickstack.networking;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import tfar.quickstack.DropOff;
import tfar.quickstack.client.RendererCubeTarget;
import tfar.quickstack.config.DropOffConfig;
import tfar.quickstack.util.ItemStackUtils;
import tfar.quickstack.util.SuccedableInventoryData;

/**
 * ignoreHotbar and dump pick the slot range and the moving mode. blacklist adds to the configured
 * one for this request only. minSlotCount is the smallest slot count a container needs to be
 * considered.
 */
public record C2SPacketRequestDropoff(
        boolean ignoreHotbar,
        boolean dump,
        List<BlockEntityType<?>> blacklist,
        int minSlotCount
) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<C2SPacketRequestDropoff> TYPE = new CustomPacketPayload.Type<>(
            DropOff.id("request_dropoff")
    );

    /**
     * The blacklist goes over the wire as a list of registry ids, converted by the two helpers
     * below.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SPacketRequestDropoff> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, C2SPacketRequestDropoff::ignoreHotbar,
            ByteBufCodecs.BOOL, C2SPacketRequestDropoff::dump,
            ByteBufCodecs.collection(ArrayList::new,
                            ResourceLocation.STREAM_CODEC)
                    .map(C2SPacketRequestDropoff::fromResourceLocations, C2SPacketRequestDropoff::toResourceLocations),
            C2SPacketRequestDropoff::blacklist,
            ByteBufCodecs.INT, C2SPacketRequestDropoff::minSlotCount,
            C2SPacketRequestDropoff::new
    );

    /**
     * Types whose id is not in the registry on the receiving side come back null and are left out,
     * so the decoded list can be shorter than the one sent.
     */
    private static List<BlockEntityType<?>> fromResourceLocations(List<ResourceLocation> locs) {
        List<BlockEntityType<?>> result = new ArrayList<>();
        for (ResourceLocation loc : locs) {
            BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(loc);
            if (type != null) result.add(type);
        }
        return result;
    }

    /**
     * Types without a registry key are skipped rather than encoded.
     */
    private static ArrayList<ResourceLocation> toResourceLocations(List<BlockEntityType<?>> types) {
        ArrayList<ResourceLocation> result = new ArrayList<>();
        for (BlockEntityType<?> type : types) {
            ResourceLocation key = BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type);
            if (key != null) result.add(key);
        }
        return result;
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SPacketRequestDropoff packet, IPayloadContext context) {
        // The scan and all inventory changes run on the server thread via enqueueWork, not on the
        // network thread.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer serverPlayer) {
                ServerLevel level = serverPlayer.serverLevel();
                // The radius comes from the server's common config, not from the packet.
                int radius = DropOffConfig.Common.searchRadius.get();
                BlockPos playerPos = serverPlayer.blockPosition();

                List<RendererCubeTarget> targets = new ArrayList<>();
                int totalItems = 0;
                int affectedContainers = 0;
                int totalContainers = 0;

                // Positions are offsets from the player's block position in x, y and z, each
                // running from -radius to radius inclusive.
                for (int x = -radius; x <= radius; x++) {
                    for (int y = -radius; y <= radius; y++) {
                        for (int z = -radius; z <= radius; z++) {
                            BlockPos pos = playerPos.offset(x, y, z);
                            BlockEntity blockEntity = level.getBlockEntity(pos);
                            // Positions with no block entity are skipped before any blacklist or
                            // capability lookup.
                            if (blockEntity == null) continue;

                            // Check blacklist
                            if (DropOffConfig.blockEntityBlacklist.contains(blockEntity.getType())) continue;
                            // Both the configured and the per-request blacklist apply; a type in
                            // either one is skipped and not counted.
                            if (packet.blacklist.contains(blockEntity.getType())) continue;

                            // Try IItemHandler capability first
                            IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);

                            // A handler with too few slots does not end the check. The else branch
                            // still tries the block entity as a Container and compares that
                            // container's own slot count against minSlotCount.
                            if (handler != null && handler.getSlots() >= packet.minSlotCount) {
                                totalContainers++;

                                SuccedableInventoryData result = performDropOffHandler(serverPlayer, handler, blockEntity, packet.ignoreHotbar, packet.dump);
                                if (result.success()) {
                                    affectedContainers++;
                                    totalItems += result.itemsMoved();
                                }

                                // Every container that passed the slot check gets a target: green
                                // if at least one item moved, red if none did.
                                int color = result.success() ? 0x00FF00 : 0xFF0000;
                                targets.add(new RendererCubeTarget(pos, color));
                            } else if (blockEntity instanceof Container container
                                    && container.getContainerSize() >= packet.minSlotCount) {
                                totalContainers++;

                                SuccedableInventoryData result = performDropOff(serverPlayer, container, packet.ignoreHotbar, packet.dump);
                                if (result.success()) {
                                    affectedContainers++;
                                    totalItems += result.itemsMoved();
                                }

                                int color = result.success() ? 0x00FF00 : 0xFF0000;
                                targets.add(new RendererCubeTarget(pos, color));
                            }
                        }
                    }
                }

                // No report is sent when no container in range was counted.
                if (!targets.isEmpty()) {
                    serverPlayer.connection.send(new S2CReportPacket(totalItems, affectedContainers, totalContainers, targets));
                }
            }
        });
    }

    /**
     * Works on the player's inventory slots from startSlot to 35, using real rather than simulated
     * inserts into the handler. Favorited and empty stacks are left in place. The block entity is
     * marked changed only if something moved.
     */
    private static SuccedableInventoryData performDropOffHandler(ServerPlayer player, IItemHandler handler,
                                                                  BlockEntity blockEntity, boolean ignoreHotbar,
                                                                  boolean dump) {
        int itemsMoved = 0;
        // Slots 0 to 8 are the hotbar in the player inventory, so starting at 9 leaves it
        // untouched. Armor and offhand slots past 35 are never scanned.
        int startSlot = ignoreHotbar ? 9 : 0;
        int endSlot = 36; // 27 inventory + 9 hotbar

        for (int playerSlot = startSlot; playerSlot < endSlot; playerSlot++) {
            ItemStack playerStack = player.getInventory().getItem(playerSlot);
            if (playerStack.isEmpty()) continue;
            if (ItemStackUtils.isFavorited(playerStack)) continue;

            if (dump) {
                // Dump mode: try to insert into any slot
                for (int handlerSlot = 0; handlerSlot < handler.getSlots(); handlerSlot++) {
                    // The handler receives a copy, and the amount moved is the offered count minus
                    // the remainder. Example: offering 40 and getting back 8 means 32 moved; the
                    // player stack shrinks to 8 and the next slot is tried.
                    ItemStack remainder = handler.insertItem(handlerSlot, playerStack.copy(), false);
                    int moved = playerStack.getCount() - remainder.getCount();
                    if (moved > 0) {
                        itemsMoved += moved;
                        playerStack.shrink(moved);
                        if (playerStack.isEmpty()) {
                            // Once the stack is used up, the player slot is set to the empty stack
                            // and the remaining handler slots are skipped.
                            player.getInventory().setItem(playerSlot, ItemStack.EMPTY);
                            break;
                        }
                    }
                }
            } else {
                // Normal mode: only put items that already exist in the container
                boolean handlerHasItem = false;
                // Normal mode first checks that some handler slot holds the same item with the
                // same components. Without a match, the stack is left alone.
                for (int handlerSlot = 0; handlerSlot < handler.getSlots(); handlerSlot++) {
                    ItemStack handlerStack = handler.getStackInSlot(handlerSlot);
                    if (ItemStack.isSameItemSameComponents(playerStack, handlerStack)) {
                        handlerHasItem = true;
                        break;
                    }
                }

                if (handlerHasItem) {
                    // After a match, insertion tries handler slots in order from 0, so it can fill
                    // empty slots as well as matching ones, as far as the handler allows.
                    for (int handlerSlot = 0; handlerSlot < handler.getSlots(); handlerSlot++) {
                        ItemStack remainder = handler.insertItem(handlerSlot, playerStack.copy(), false);
                        int moved = playerStack.getCount() - remainder.getCount();
                        if (moved > 0) {
                            itemsMoved += moved;
                            playerStack.shrink(moved);
                            if (playerStack.isEmpty()) {
                                player.getInventory().setItem(playerSlot, ItemStack.EMPTY);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Failure is reported with zero items.
        if (itemsMoved > 0) {
            blockEntity.setChanged();
            return new SuccedableInventoryData(true, itemsMoved);
        }
        return new SuccedableInventoryData(false, 0);
    }

    /**
     * Uses the same slot range and favorite rules as performDropOffHandler, but moves items by
     * editing the Container's stacks directly. Each stack is topped up to its max size.
     */
    private static SuccedableInventoryData performDropOff(ServerPlayer player, Container container,
                                                           boolean ignoreHotbar, boolean dump) {
        int itemsMoved = 0;
        int startSlot = ignoreHotbar ? 9 : 0;
        int endSlot = 36;

        for (int playerSlot = startSlot; playerSlot < endSlot; playerSlot++) {
            ItemStack playerStack = player.getInventory().getItem(playerSlot);
            if (playerStack.isEmpty()) continue;
            if (ItemStackUtils.isFavorited(playerStack)) continue;

            if (dump) {
                // Any slot
                for (int containerSlot = 0; containerSlot < container.getContainerSize(); containerSlot++) {
                    ItemStack containerStack = container.getItem(containerSlot);
                    // In dump mode, the first empty slot or the first matching slot with room, in
                    // slot order, decides where items go. An empty slot takes the whole remaining
                    // stack at once and clears the player slot.
                    if (containerStack.isEmpty()) {
                        // Place into empty slot
                        container.setItem(containerSlot, playerStack.copy());
                        player.getInventory().setItem(playerSlot, ItemStack.EMPTY);
                        itemsMoved += playerStack.getCount();
                        break;
                    }
                    if (ItemStack.isSameItemSameComponents(playerStack, containerStack)) {
                        // Example: a container stack of 50 with a max of 64 has space 14. With 20
                        // in the player stack, 14 move and 6 stay for later slots.
                        int space = containerStack.getMaxStackSize() - containerStack.getCount();
                        if (space > 0) {
                            int toMove = Math.min(space, playerStack.getCount());
                            containerStack.grow(toMove);
                            playerStack.shrink(toMove);
                            itemsMoved += toMove;
                            if (playerStack.isEmpty()) break;
                        }
                    }
                }
            } else {
                // Only same items
                boolean containerHasItem = false;
                // As in the handler path, normal mode needs at least one slot holding the same
                // item and components before anything moves.
                for (int containerSlot = 0; containerSlot < container.getContainerSize(); containerSlot++) {
                    ItemStack containerStack = container.getItem(containerSlot);
                    if (ItemStack.isSameItemSameComponents(playerStack, containerStack)) {
                        containerHasItem = true;
                        break;
                    }
                }

                if (containerHasItem) {
                    for (int containerSlot = 0; containerSlot < container.getContainerSize(); containerSlot++) {
                        ItemStack containerStack = container.getItem(containerSlot);
                        // Matching slots are topped up in order, and the first empty slot reached
                        // while items remain takes the rest. Example: with 40 items, slot 0
                        // holding 50 of 64 and slot 1 empty, 14 go to slot 0 and the remaining 26
                        // are copied into slot 1, for 40 moved in all.
                        if (ItemStack.isSameItemSameComponents(playerStack, containerStack)) {
                            int space = containerStack.getMaxStackSize() - containerStack.getCount();
                            if (space > 0) {
                                int toMove = Math.min(space, playerStack.getCount());
                                containerStack.grow(toMove);
                                playerStack.shrink(toMove);
                                itemsMoved += toMove;
                            }
                        } else if (containerStack.isEmpty() && !playerStack.isEmpty()) {
                            // Place into empty slot
                            container.setItem(containerSlot, playerStack.copy());
                            player.getInventory().setItem(playerSlot, ItemStack.EMPTY);
                            itemsMoved += playerStack.getCount();
                            break;
                        }
                        // Stops once top-ups have used up the player stack.
                        if (playerStack.isEmpty()) break;
                    }
                }
            }
        }

        // setChanged is called once, and only when items moved.
        if (itemsMoved > 0) {
            container.setChanged();
            return new SuccedableInventoryData(true, itemsMoved);
        }
        return new SuccedableInventoryData(false, 0);
    }
}
