// Stand-in for NeoForge, served by no registry: see README.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

// Abstract, as the bus wants the parents of a listened event to be.
public abstract class PlayerInteractEvent extends Event {
    private final Level level;
    private final InteractionHand hand;
    private final BlockPos pos;
    private final Direction face;

    /**
     * Unlike NeoForge, whose version takes a player and gets its level from that player, this stub
     * takes the level directly and holds no player.
     */
    protected PlayerInteractEvent(Level level, InteractionHand hand, BlockPos pos, Direction face) {
        this.level = level;
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    /** The level of the side that fires this event. */
    public Level getLevel() {
        return level;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Direction getFace() {
        return face;
    }

    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        private final BlockHitResult hitVec;

        public RightClickBlock(Level level, InteractionHand hand, BlockHitResult hitVec) {
            super(level, hand, hitVec.getBlockPos(), hitVec.getDirection());
            this.hitVec = hitVec;
        }

        public BlockHitResult getHitVec() {
            return hitVec;
        }
    }

    public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        public LeftClickBlock(Level level, InteractionHand hand, BlockPos pos, Direction face) {
            super(level, hand, pos, face);
        }
    }
}
