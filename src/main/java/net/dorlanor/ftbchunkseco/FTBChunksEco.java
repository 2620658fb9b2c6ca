/*
 * Mod entry point that wires the economy layer into the game. At mod load, the constructor
 * registers the claim handler, the unclaim handler and both command sets on the Forge event bus,
 * and registers common setup on the mod bus. Common setup then loads the config file, registers
 * networking and initialises the language helper, so config values are only bound after that event
 * has fired.
 */
package net.dorlanor.ftbchunkseco;

import com.mojang.logging.LogUtils;

import net.dorlanor.ftbchunkseco.commands.ChunkCommands;
import net.dorlanor.ftbchunkseco.commands.ConfigReloadCommand;
import net.dorlanor.ftbchunkseco.config.ConfigManager;
import net.dorlanor.ftbchunkseco.events.ClaimEvents;
import net.dorlanor.ftbchunkseco.events.UnclaimEvents;
import net.dorlanor.ftbchunkseco.net.ModNetworking;
import net.dorlanor.ftbchunkseco.utils.LangHelper;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(FTBChunksEco.MOD_ID)
public class FTBChunksEco {
    public static final String MOD_ID = "ftbchunkseco";
    private static final Logger LOGGER = LogUtils.getLogger();

    public FTBChunksEco() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);

        // Constructing these handlers registers their FTB Chunks callbacks, so each should be
        // built only once, or every claim and unclaim would be handled twice.
        MinecraftForge.EVENT_BUS.register(new ClaimEvents());
        MinecraftForge.EVENT_BUS.register(new UnclaimEvents());
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
        MinecraftForge.EVENT_BUS.register(new ChunkCommands());
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        ConfigManager.loadConfig();
        ModNetworking.register();
        LangHelper.init();
        LOGGER.info("FTBChunksEco loaded");
    }

    private void onRegisterCommands(final RegisterCommandsEvent event) {
        ConfigReloadCommand.register(event.getDispatcher());
    }
}
