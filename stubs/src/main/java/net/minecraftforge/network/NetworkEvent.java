// Stand-in for Forge's NetworkEvent: the context a message handler gets, with the side's main
// thread to hand work to and, on the server, the player who sent the message.
package net.minecraftforge.network;

import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final Executor mainThread;
        private final ServerPlayer sender;
        public boolean packetHandled;

        public Context(Executor mainThread, ServerPlayer sender) {
            this.mainThread = mainThread;
            this.sender = sender;
        }

        public void enqueueWork(Runnable work) {
            mainThread.execute(work);
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }
    }
}
