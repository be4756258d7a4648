// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player implements CommandSource {
	public final ServerGamePacketListenerImpl f_8906_;
	public final ServerGamePacketListenerImpl connection;
	private final MinecraftServer server;
	private BlockPos respawnPosition;

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, name);
		this.server = server;
		this.f_8906_ = this.connection = new ServerGamePacketListenerImpl(this);
	}

	/** setRespawnPosition; the stand-in has one dimension, so the dimension is not kept. */
	public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
		respawnPosition = pos;
	}

	public BlockPos getRespawnPosition() {
		return respawnPosition;
	}

	/** The player's saved data: its capabilities and its respawn point. */
	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.put("ForgeCaps", serializeCaps());
		if (respawnPosition != null) {
			tag.put("SpawnX", respawnPosition.getX());
			tag.put("SpawnY", respawnPosition.getY());
			tag.put("SpawnZ", respawnPosition.getZ());
		}
		return tag;
	}

	public void load(CompoundTag tag) {
		deserializeCaps((CompoundTag) tag.get("ForgeCaps"));
		if (tag.get("SpawnX") != null)
			respawnPosition = new BlockPos(tag.m_128459_("SpawnX"), tag.m_128459_("SpawnY"), tag.m_128459_("SpawnZ"));
	}

	@Override
	public boolean m_20310_(int level) {
		return server.getPermissionLevel(m_5446_().getString()) >= level;
	}

	@Override
	public void m_5661_(Component message, boolean actionBar) {
		send("chat: " + message.getString());
	}

	@Override
	public void sendFailure(Component message) {
		send("error: " + message.getString());
	}

	/** What the player's client is told, as a console line naming the player. */
	public void send(String line) {
		server.print(m_5446_().getString() + " " + line);
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, new Vec3(m_20185_(), m_20186_(), m_20189_()), Vec2.f_82462_, (ServerLevel) f_19853_,
				server.getPermissionLevel(m_5446_().getString()), m_5446_().getString(), m_5446_(), server, this);
	}
}
