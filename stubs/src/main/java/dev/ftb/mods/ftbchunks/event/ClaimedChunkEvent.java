// Stand-in for the claim mod's ClaimedChunkEvent: the events before a claim and after an unclaim.
package dev.ftb.mods.ftbchunks.event;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.Event;
import dev.ftb.mods.ftbchunks.data.ClaimResult;
import dev.ftb.mods.ftbchunks.data.ClaimedChunk;

import net.minecraft.commands.CommandSourceStack;

public interface ClaimedChunkEvent {
    Event<Before> BEFORE_CLAIM = new Event<>();
    Event<After> AFTER_UNCLAIM = new Event<>();

    interface Before {
        CompoundEventResult<ClaimResult> before(CommandSourceStack source, ClaimedChunk chunk);
    }

    interface After {
        void after(CommandSourceStack source, ClaimedChunk chunk);
    }
}
