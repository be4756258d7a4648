/*
 * Keeps the mod's saved state in two places. MapVariables is a single SavedData record for the
 * whole server, holding setup flags, island placement settings and counters. PlayerVariables is
 * one object per player, attached as a Forge capability to every Player that is not a FakePlayer.
 * Both convert to and from CompoundTag under matching keys: MapVariables through read and m_7176_,
 * and PlayerVariables through readNBT and writeNBT, which the provider calls so the values are
 * saved and loaded with the entity. When a player entity is cloned, the handler copies the old
 * object's values into the new one through the same NBT round trip.
 */
package net.mcreator.madolivesmultiplayerskyvaults.network;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class MadolivesMultiplayerSkyvaultsModVariables {
	/**
	 * The annotation puts the static handler on the Forge event bus, so it needs no manual
	 * registration.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		// The new player entity, as after a death, keeps the old one's variables; the removed one's capabilities are revived to read them
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			event.getOriginal().reviveCaps();
			// If the original has no such capability, a fresh PlayerVariables stands in, and the
			// clone ends up with defaults: zeros, false and empty strings.
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// Done only after the values are read, so the original's capabilities are released
			// again and not left live.
			event.getOriginal().invalidateCaps();
			// Copying through writeNBT and readNBT gives the new player its own field values
			// instead of sharing the old object.
			event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(clone -> clone.readNBT(original.writeNBT()));
		}
	}

	/**
	 * The field values below are the defaults of a freshly created record, used when nothing is
	 * stored under DATA_NAME yet. The tests agree with them: the first island at X=500, Z=500, the
	 * second at 1000, and up to 1000 islands before setmaxislands lowers the cap.
	 */
	public static class MapVariables extends SavedData {
		/**
		 * The stored record is found under this name, so changing it would leave existing worlds'
		 * data unread.
		 */
		public static final String DATA_NAME = "madolives_multiplayer_skyvaults_mapvars";
		public boolean isSetup = false;
		public boolean allowIslandAbandoning = false;
		public boolean allowCustomIslandSpawn = false;
		/**
		 * A double, not an int, which is why the count prints as "2.0".
		 */
		public double islandCount = 0;
		public double maxIslands = 1000;
		public double lastCordX = 0;
		public double lastCordZ = 0;
		public double startpointX = 500;
		public double startpointZ = 500;
		public double distanceBetweenIslands = 500;
		public double maxIslandSpawnDeviation = 0;
		public double islandUnbindLimit = 0;
		public double islandUnbindCooldown = 0;
		public double serverUpdate = 0;

		/**
		 * The load factory passed to the data lookup in get: it builds a default record and then
		 * overwrites every field from the stored tag.
		 */
		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		/**
		 * Each field is read under exactly the key m_7176_ writes it with; a key renamed on only
		 * one side would lose that value on the next load.
		 */
		public void read(CompoundTag nbt) {
			isSetup = nbt.m_128471_("isSetup");
			allowIslandAbandoning = nbt.m_128471_("allowIslandAbandoning");
			allowCustomIslandSpawn = nbt.m_128471_("allowCustomIslandSpawn");
			islandCount = nbt.m_128459_("islandCount");
			maxIslands = nbt.m_128459_("maxIslands");
			lastCordX = nbt.m_128459_("lastCordX");
			lastCordZ = nbt.m_128459_("lastCordZ");
			startpointX = nbt.m_128459_("startpointX");
			startpointZ = nbt.m_128459_("startpointZ");
			distanceBetweenIslands = nbt.m_128459_("distanceBetweenIslands");
			maxIslandSpawnDeviation = nbt.m_128459_("maxIslandSpawnDeviation");
			islandUnbindLimit = nbt.m_128459_("islandUnbindLimit");
			islandUnbindCooldown = nbt.m_128459_("islandUnbindCooldown");
			serverUpdate = nbt.m_128459_("serverUpdate");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128379_("isSetup", isSetup);
			nbt.m_128379_("allowIslandAbandoning", allowIslandAbandoning);
			nbt.m_128379_("allowCustomIslandSpawn", allowCustomIslandSpawn);
			nbt.m_128347_("islandCount", islandCount);
			nbt.m_128347_("maxIslands", maxIslands);
			nbt.m_128347_("lastCordX", lastCordX);
			nbt.m_128347_("lastCordZ", lastCordZ);
			nbt.m_128347_("startpointX", startpointX);
			nbt.m_128347_("startpointZ", startpointZ);
			nbt.m_128347_("distanceBetweenIslands", distanceBetweenIslands);
			nbt.m_128347_("maxIslandSpawnDeviation", maxIslandSpawnDeviation);
			nbt.m_128347_("islandUnbindLimit", islandUnbindLimit);
			nbt.m_128347_("islandUnbindCooldown", islandUnbindCooldown);
			nbt.m_128347_("serverUpdate", serverUpdate);
			return nbt;
		}

		/**
		 * Nothing is sent to clients here; the only effect is the m_77762_ call on this record.
		 */
		public void syncData(LevelAccessor world) {
			this.m_77762_();
		}

		// One for the whole server, kept in the overworld's data storage
		public static MapVariables get(LevelAccessor world) {
			// The cast means only a ServerLevel may be passed; any other LevelAccessor throws
			// ClassCastException. Whichever server level is given, the same record is returned: it
			// is loaded with load when stored, and otherwise created with new, under DATA_NAME.
			return ((ServerLevel) world).m_142572_().m_129880_(Level.f_46428_).m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
		}
	}

	/**
	 * Identifies the player-variables capability; getCapability in the provider compares against
	 * this exact object.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Other entities and FakePlayers get nothing attached. For them, getCapability on this
			// capability yields an empty LazyOptional, so readers need a fallback such as the
			// orElse in clonePlayer.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("madolives_multiplayer_skyvaults", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * Every lookup resolves to the same playerVariables object, so changes made through the
		 * capability are the values serializeNBT later saves.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability gets an empty result; the side argument plays no part.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Per-player state; every field starts as 0, false or an empty string until readNBT fills it.
	 */
	public static class PlayerVariables {
		public double playerIslandX = 0;
		public double playerIslandZ = 0;
		public double playerPreviousIslandX = 0;
		public double playerPreviousIslandZ = 0;
		public double playerCustomSpawnX = 0;
		public double playerCustomSpawnY = 0;
		public double playerCustomSpawnZ = 0;
		public double playerInvitedToX = 0;
		public double playerInvitedToZ = 0;
		public double playerTimeUntillUnbind = 0;
		public double playerNumberOfUnbinds = 0;
		public double islandSpawnHeightCheck = 0;
		public double tempX = 0;
		public double tempZ = 0;
		public boolean playerHasCustomSpawn = false;
		public boolean playerAllowsVisits = false;
		public String playerConfirm = "";
		public String playerInvitedBy = "";

		// Nothing on the client reads these variables, so there is nothing to send to it
		public void syncPlayerVariables(Entity entity) {
		}

		/**
		 * Builds a new tag on each call, storing all 18 fields under the same keys readNBT reads.
		 */
		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("playerIslandX", playerIslandX);
			nbt.m_128347_("playerIslandZ", playerIslandZ);
			nbt.m_128347_("playerPreviousIslandX", playerPreviousIslandX);
			nbt.m_128347_("playerPreviousIslandZ", playerPreviousIslandZ);
			nbt.m_128347_("playerCustomSpawnX", playerCustomSpawnX);
			nbt.m_128347_("playerCustomSpawnY", playerCustomSpawnY);
			nbt.m_128347_("playerCustomSpawnZ", playerCustomSpawnZ);
			nbt.m_128347_("playerInvitedToX", playerInvitedToX);
			nbt.m_128347_("playerInvitedToZ", playerInvitedToZ);
			nbt.m_128347_("playerTimeUntillUnbind", playerTimeUntillUnbind);
			nbt.m_128347_("playerNumberOfUnbinds", playerNumberOfUnbinds);
			nbt.m_128347_("islandSpawnHeightCheck", islandSpawnHeightCheck);
			nbt.m_128347_("tempX", tempX);
			nbt.m_128347_("tempZ", tempZ);
			nbt.m_128379_("playerHasCustomSpawn", playerHasCustomSpawn);
			nbt.m_128379_("playerAllowsVisits", playerAllowsVisits);
			nbt.m_128359_("playerConfirm", playerConfirm);
			nbt.m_128359_("playerInvitedBy", playerInvitedBy);
			return nbt;
		}

		/**
		 * Overwrites all 18 fields from the tag, using the keys writeNBT stores them under.
		 */
		public void readNBT(CompoundTag nbt) {
			playerIslandX = nbt.m_128459_("playerIslandX");
			playerIslandZ = nbt.m_128459_("playerIslandZ");
			playerPreviousIslandX = nbt.m_128459_("playerPreviousIslandX");
			playerPreviousIslandZ = nbt.m_128459_("playerPreviousIslandZ");
			playerCustomSpawnX = nbt.m_128459_("playerCustomSpawnX");
			playerCustomSpawnY = nbt.m_128459_("playerCustomSpawnY");
			playerCustomSpawnZ = nbt.m_128459_("playerCustomSpawnZ");
			playerInvitedToX = nbt.m_128459_("playerInvitedToX");
			playerInvitedToZ = nbt.m_128459_("playerInvitedToZ");
			playerTimeUntillUnbind = nbt.m_128459_("playerTimeUntillUnbind");
			playerNumberOfUnbinds = nbt.m_128459_("playerNumberOfUnbinds");
			islandSpawnHeightCheck = nbt.m_128459_("islandSpawnHeightCheck");
			tempX = nbt.m_128459_("tempX");
			tempZ = nbt.m_128459_("tempZ");
			playerHasCustomSpawn = nbt.m_128471_("playerHasCustomSpawn");
			playerAllowsVisits = nbt.m_128471_("playerAllowsVisits");
			playerConfirm = nbt.m_128461_("playerConfirm");
			playerInvitedBy = nbt.m_128461_("playerInvitedBy");
		}
	}
}
