// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Gzipped NBT, the format of structure files and of the world folder: the bytes, ints, doubles, strings, lists and compounds they hold. */
public class NbtIo {
	public static CompoundTag readCompressed(Path file) throws IOException {
		try (InputStream in = Files.newInputStream(file)) {
			return readCompressed(in);
		}
	}

	/** Writes a compound of bytes, ints, doubles, strings and compounds, which is all the host and the mod save. */
	public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
		Files.createDirectories(file.getParent());
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
			out.writeByte(10);
			out.writeUTF("");
			write(out, tag);
		}
	}

	private static void write(DataOutputStream out, Object value) throws IOException {
		if (value instanceof Byte number)
			out.writeByte(number);
		else if (value instanceof Integer number)
			out.writeInt(number);
		else if (value instanceof Double number)
			out.writeDouble(number);
		else if (value instanceof String string)
			out.writeUTF(string);
		else {
			CompoundTag tag = (CompoundTag) value;
			for (String key : tag.getAllKeys()) {
				Object tagValue = tag.get(key);
				out.writeByte(tagValue instanceof Byte ? 1 : tagValue instanceof Integer ? 3 : tagValue instanceof Double ? 6 : tagValue instanceof String ? 8 : 10);
				out.writeUTF(key);
				write(out, tagValue);
			}
			out.writeByte(0);
		}
	}

	public static CompoundTag readCompressed(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(new GZIPInputStream(stream));
		if (in.readByte() != 10)
			throw new IOException("The root tag is not a compound");
		in.readUTF();
		return (CompoundTag) read(in, 10);
	}

	private static Object read(DataInputStream in, int type) throws IOException {
		switch (type) {
			case 1: return in.readByte();
			case 3: return in.readInt();
			case 6: return in.readDouble();
			case 8: return in.readUTF();
			case 9: {
				int elementType = in.readByte();
				List<Object> list = new ArrayList<>();
				for (int count = in.readInt(); count > 0; count--)
					list.add(read(in, elementType));
				return list;
			}
			case 10: {
				CompoundTag tag = new CompoundTag();
				for (int tagType; (tagType = in.readByte()) != 0;)
					tag.put(in.readUTF(), read(in, tagType));
				return tag;
			}
			default: throw new IOException("Unknown tag type " + type);
		}
	}
}
