/*
 * Parses a binary sprite animation stream into lookup tables plus tile set, frame and action
 * arrays, and draws one frame of an action by handing the graphics interface to each of that
 * frame's patches. LoadSpriteX reads the sections in a fixed order: header and version, image ID
 * table, an optional image size table, action ID table, tile sets, frames, then actions. A failed
 * check or any exception while reading yields null instead of a partial object. Tile sets name
 * images by ID, which is resolved to an index at load. The Sprite objects start empty and are
 * supplied later through SetImageFromID or SetImageFromIndex.
 */
package game.raiden.spx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.io.InputStream;

public class SpriteX
{
	/**
	 * When true, loading compares each tile rectangle with its image size and SetImageFromIndex
	 * compares supplied images with the stored sizes; mismatches only print console warnings.
	 */
	static boolean debug = true;
	
	short[] imageIDTable; //图片ID表 (短整型)
	/**
	 * Holds a width and height pair per image, with the width at index*2 and the height at
	 * index*2+1; it is filled only for version 12 streams.
	 */
	short[] imageSizeTable; //图片宽高表 (短整型), 可为NULL
	short[] actionIDTable; //动作ID表 (短整型)
	
	SpxTileSet[] tileSets; //切片集数组 (精灵数据)
	SpxFrame[] frames; //帧序列 (精灵数据)
	SpxAction[] actions; //动作序列 (精灵数据)
	
	/**
	 * Same length as the image ID table and parallel to it; every slot is null after loading until
	 * an image is set.
	 */
	Sprite[] images; //图片对象数组

/**
 * LoadSpriteX is the shown way to build an instance and it fills every field.
 */
SpriteX() {
	super();
}

/**
 * Returns null for a null stream, a wrong header, an unsupported version, a tile set image ID not
 * in the table, or any exception while reading; the stream is left open for the caller.
 */
public static SpriteX LoadSpriteX(InputStream p_instream)
{
	SpriteX sprite_x;
	
	if (p_instream == null)
		return null;
	
	try
	{
		// 文件类型标识
		if (SPX3.ReadInt(p_instream) != SPX3.SPX_HEADER)
			return null;
		
		// 支持的版本为 11 和 12
		int version = SPX3.ReadUByte(p_instream);
		if (version < SPX3.SPX_MIN_VERSION || version > SPX3.SPX_MAX_VERSION)
			return null;
		
		int image_count;
		short[] image_id_table;
		short[] image_size_table = null;
		
		image_count = SPX3.ReadUShort(p_instream);
		image_id_table = new short[image_count];
		SPX3.ReadShortArray(p_instream, image_id_table, 0, image_count);
		
		// 版本 12 附带图片宽高表
		if (version == 12)
		{
			// Two shorts per image, so 3 images need 6 entries, read in width, height order.
			image_size_table = new short[image_count * 2];
			SPX3.ReadShortArray(p_instream, image_size_table, 0, image_size_table.length);
		}
		
		int action_count;
		short[] action_id_table;
		
		action_count = SPX3.ReadUShort(p_instream);
		action_id_table = new short[action_count];
		SPX3.ReadShortArray(p_instream, action_id_table, 0, action_id_table.length);
		
		int tileset_count = SPX3.ReadUShort(p_instream);
		SpxTileSet[] tile_sets = new SpxTileSet[tileset_count];

		// Tile sets must be read before frames and actions because the stream stores them in that
		// order; the reader throws on an unknown mode, which the catch below turns into null.
		if (!ReadTileSets(p_instream, tile_sets))
			return null;
		
		// 验证图片ID
		for (int i = 0; i < tileset_count; i++)
		{
			// Each tile set's image ID is matched to its position in the image ID table, and the
			// first match wins; e.g. with IDs {7, 3}, a tile set with imageID 3 gets imageIndex 1.
			tile_sets[i].imageIndex = -1;
			
			for (int j = 0; j < image_count; j++)
			{
				if (tile_sets[i].imageID == image_id_table[j])
				{
					tile_sets[i].imageIndex = j;
					break;
				}
			}
			
			if (tile_sets[i].imageIndex == -1)
				return null; // 无效的合图ID
		}

		int frame_count = SPX3.ReadUShort(p_instream);
		SpxFrame[] frames = new SpxFrame[frame_count];
		
		if (!ReadFrames(p_instream, frames))
			return null;
		
		// The action array size is read here separately from the action ID table count, while the
		// lookup methods treat the two arrays as parallel.
		int action_count_2 = SPX3.ReadUShort(p_instream);
		SpxAction[] actions = new SpxAction[action_count_2];
		
		if (!ReadActions(p_instream, actions))
			return null;

		sprite_x = new SpriteX();
		sprite_x.imageIDTable = image_id_table;
		sprite_x.imageSizeTable = image_size_table;
		sprite_x.actionIDTable = action_id_table;
		sprite_x.tileSets = tile_sets;
		sprite_x.frames = frames;
		sprite_x.actions = actions;
		sprite_x.images = new Sprite[image_count];
		
		// 调试模式验证切片数据的合法性
		if (debug && image_size_table != null)
		{
			for (int i = 0; i < tile_sets.length; i++)
			{
				SpxTileSet tile_set = tile_sets[i];
				
				// Cannot be -1 here, because the validation loop above already returned null for
				// any tile set whose image ID is absent.
				int image_index = sprite_x.GetImageIndex(tile_set.imageID);
				short image_w = image_size_table[image_index * 2];
				short image_h = image_size_table[image_index * 2 + 1];
				
				// Grid tile sets are cut into tiles at load, so every tile set has a tiles array.
				for (int j = 0, n = tile_set.tiles.length; j < n; j++)
				{
					SpxRect tile = tile_set.tiles[j];
					
					// Only values above the image size warn, so a last-column grid tile whose
					// right edge equals the image width passes; e.g. a 16 wide tile at x1 16 in a
					// 32 wide image has x2 32.
					if (tile.GetX1() < 0 || tile.GetY1() < 0 ||
						 tile.GetX2() < 0 || tile.GetY2() < 0 ||
						 tile.GetX1() > image_w || tile.GetY1() > image_h ||
						 tile.GetX2() > image_w || tile.GetY2() > image_h)
					{
						System.out.println("---------------------------------------------");
						System.out.println("SpriteX warning: Tile size is invalid");
						System.out.println("Tile Set: " + i);
						System.out.println("Tile: " + j);
						System.out.println("Tile Set Image ID: " + tile_set.imageID);
						System.out.println("Image width: " + image_w);
						System.out.println("Image height: " + image_h);
						System.out.println("Tile X1: " + tile.GetX1());
						System.out.println("Tile Y1: " + tile.GetY1());
						System.out.println("Tile X2: " + tile.GetX2());
						System.out.println("Tile Y2: " + tile.GetY2());
						System.out.println("Tile Width: " + tile.GetWidth());
						System.out.println("Tile Height: " + tile.GetHeight());
					}
				}
			}
		}
		
		return sprite_x;
	}
	catch (Exception ex)
	{
		// Covers both stream read errors and the mode exceptions thrown by the Read methods.
		ex.printStackTrace();
		
		return null;
	}
}

/**
 * Opens the path as an internal libGDX file, loads from it, and closes the stream afterwards
 * whether loading succeeded or returned null.
 */
public static SpriteX LoadSpriteX(String filename)
{
	if (filename == null)
		return null;
	
	FileHandle file_handle = Gdx.files.internal(filename);
	InputStream instream;
	SpriteX sprite_x = null;
	
	instream = file_handle.read();
	if (instream != null)
	{
		sprite_x = LoadSpriteX(instream);
		SPX3.CloseInputStream(instream);
	}
	
	return sprite_x;
}

/**
 * Each action starts with a mode byte and a collide rectangle, followed by frame data whose layout
 * depends on the mode; bad data surfaces as an exception rather than a false return.
 */
static boolean ReadActions(InputStream p_instream, SpxAction[] p_actions) throws Exception
{
	for (int i = 0, n = p_actions.length; i < n; i++)
	{
		SpxAction action = new SpxAction();
		
		action.mode = SPX3.ReadByte(p_instream);
		action.collide = SPX3.ReadRect(p_instream);
		
		// The mode is stored as a signed byte, so it is masked to 0..255 before matching the
		// constants.
		switch (action.mode & 0xFF)
		{
		case SPX3.SPX_DELAY:
			
			{
				int length = SPX3.ReadUShort(p_instream);
				
				short[] frame_sequences = new short[length];
				int[] frame_delays = new int[length];
				
				// All frame indices come before all delays in the stream; the two are not
				// interleaved.
				SPX3.ReadShortArray(p_instream, frame_sequences, 0, length);
				SPX3.ReadIntArray(p_instream, frame_delays, 0, length);
				
				action.frameSequences = frame_sequences;
				action.frameDelays = frame_delays;
			}
			break;
		// In this mode frameDelays stays null, so code that reads delays has to check the mode
		// first.
		case SPX3.SPX_NODELAY:
			{
				int length = SPX3.ReadUShort(p_instream);
				
				short[] frame_sequences = new short[length];

				SPX3.ReadShortArray(p_instream, frame_sequences, 0, length);
				
				action.frameSequences = frame_sequences;
			}
			break;
		default:
			throw new Exception("Invalid action delay mode");
		}
		
		p_actions[i] = action;
	}
	
	return true;
}

/**
 * Each frame record is flag bits, a bounding rectangle, a counted list of patches and a counted
 * list of collision rectangles, in that order.
 */
static boolean ReadFrames(InputStream p_instream, SpxFrame[] p_frames) throws Exception
{
	for (int i = 0, n = p_frames.length; i < n; i++)
	{
		SpxFrame frame = new SpxFrame();
		
		frame.flagBits = SPX3.ReadInt(p_instream);
		frame.rect = SPX3.ReadRect(p_instream);
		
		int patch_count = SPX3.ReadUShort(p_instream);
		SpxPatchInterface[] patchs = new SpxPatchInterface[patch_count];
		
		for (int j = 0; j < patch_count; j++)
		{
			// The patch type byte selects which fields follow; a tile patch is a tile set index, a
			// tile index, a transform byte and an x, y offset.
			int mode = SPX3.ReadUByte(p_instream);
			
			switch (mode)
			{
			case SPX3.SPX_PATCH_TILE: // 图像贴片
				{
					SpxTilePatch tile_patch = new SpxTilePatch();
					
					tile_patch.tileSetIndex = SPX3.ReadShort(p_instream);
					tile_patch.tileIndex = SPX3.ReadShort(p_instream);
					tile_patch.transform = SPX3.ReadByte(p_instream);
					tile_patch.x = SPX3.ReadShort(p_instream);
					tile_patch.y = SPX3.ReadShort(p_instream);
					
					patchs[j] = tile_patch;
				}
				break;
			case SPX3.SPX_PATCH_SHAPE: // 形状补丁
				{
					SpxShapePatch shape_patch = new SpxShapePatch();
					
					shape_patch.mode = SPX3.ReadByte(p_instream);
					shape_patch.shape = SPX3.ReadByte(p_instream);
					shape_patch.transform = SPX3.ReadByte(p_instream);
					shape_patch.color = SPX3.ReadInt(p_instream);
					shape_patch.vertexCount = SPX3.ReadShort(p_instream);
					
					// This parameter count is stored separately from vertexCount; drawing copies
					// the first vertexCount*2 values as coordinates, and some shapes read more
					// values after them.
					int length = SPX3.ReadUShort(p_instream);
					
					shape_patch.params = new short[length];
					
					SPX3.ReadShortArray(p_instream, shape_patch.params, 0, length);
					
					patchs[j] = shape_patch;
				}
				break;
			default:
				throw new Exception("Invalid patch type");
			}
		}
		
		int collide_count = SPX3.ReadUShort(p_instream);
		SpxRect[] collides = new SpxRect[collide_count];
		
		for (int j = 0; j < collide_count; j++)
		{
			collides[j] = SPX3.ReadRect(p_instream);
		}
		
		frame.patchs = patchs;
		frame.collides = collides;
		
		p_frames[i] = frame;
	}
	
	return true;
}

/**
 * Each record starts with a mode byte and an image ID, and the mode decides whether a grid
 * description or an explicit rectangle list follows.
 */
static boolean ReadTileSets(InputStream p_instream, SpxTileSet[] p_tilesets) throws Exception
{
	for (int i = 0, n = p_tilesets.length; i < n; i++)
	{
		SpxTileSet tile_set = new SpxTileSet();
		
		tile_set.mode = SPX3.ReadUByte(p_instream);
		tile_set.imageID = SPX3.ReadUShort(p_instream);
		
		switch (tile_set.mode)
		{
		case SPX3.SPX_TILE_INDEX: // 按网格切分
			tile_set.tileWidth = SPX3.ReadUShort(p_instream);
			tile_set.tileHeight = SPX3.ReadUShort(p_instream);
			tile_set.tileColumns = SPX3.ReadUShort(p_instream);
			tile_set.tileRows = SPX3.ReadUShort(p_instream);
			// A grid tile set's tiles are cut from the grid row by row.
			tile_set.tileCount = tile_set.tileColumns * tile_set.tileRows;
			tile_set.tiles = new SpxRect[tile_set.tileCount];
			// Tile j sits at column j % columns and row j / columns; with 4 columns of 16x16
			// tiles, j = 5 gives (16, 16, 32, 32). Zero columns or rows gives a count of zero, so
			// the modulo never runs.
			for (int j = 0; j < tile_set.tileCount; j++)
				tile_set.tiles[j] = new SpxRect(j % tile_set.tileColumns * tile_set.tileWidth, j / tile_set.tileColumns * tile_set.tileHeight,
					(j % tile_set.tileColumns + 1) * tile_set.tileWidth, (j / tile_set.tileColumns + 1) * tile_set.tileHeight);
			break;
		case SPX3.SPX_TILE_CLIP: // 逐个矩形
			{
				// Clip tile sets list every rectangle explicitly, so tiles within one set may
				// differ in size.
				int tile_count = SPX3.ReadUShort(p_instream);
				SpxRect[] tiles = new SpxRect[tile_count];
				
				for (int j = 0; j < tile_count; j++)
				{
					tiles[j] = SPX3.ReadRect(p_instream);
				}
				
				tile_set.tiles = tiles;
				tile_set.tileCount = tile_count;
			}
			break;
		default:
			throw new Exception("Invalid tileset mode");
		}
		
		p_tilesets[i] = tile_set;
	}
	
	return true;
}

/**
 * p_frame_index is a position in the action's frame sequence, not an index into the frame array;
 * the sequence maps it to the frame. Patches are drawn in their stored order.
 */
void DrawFrame(SpxSprite p_sprite, SpxGraphicsInterface p_sgi, Sprite[] p_image_table, float p_adjust_x, float p_adjust_y, int p_action_index, int p_frame_index, float p_alpha)
{
	SpxAction action = this.actions[p_action_index];
	SpxFrame frame = this.frames[action.frameSequences[p_frame_index]];
	SpxPatchInterface[] patches = frame.patchs;
	
	for (int i = 0; i < patches.length; i++)
	{
		if (patches[i] != null)
			patches[i].DrawPatch(this, p_sprite, p_sgi, p_image_table, p_adjust_x, p_adjust_y, p_alpha);
	}
}

public int GetActionCount()
{
	return this.actionIDTable.length;
}

public SpxAction GetActionFromID(int p_action_id)
{
	int action_index = GetActionIndex(p_action_id);
	
	return (action_index == -1) ? null : this.actions[action_index];
}

/**
 * The range check uses the action ID table length and relies on the ID table and the action array
 * being parallel.
 */
public SpxAction GetActionFromIndex(int p_action_index)
{
	return (p_action_index < 0 || p_action_index >= actionIDTable.length) ? null : this.actions[p_action_index];
}

public int GetActionID(int p_action_index)
{
	return (p_action_index < 0 || p_action_index >= this.actionIDTable.length) ? -1 : this.actionIDTable[p_action_index];
}

/**
 * Linear search that returns the first matching position, or -1 when the ID is absent.
 */
public int GetActionIndex(int p_action_id)
{
	for (int i = 0; i < actionIDTable.length; i++)
	{
		if (actionIDTable[i] == p_action_id)
			return i;
	}
	
	return -1;
}

public int GetImageCount()
{
	return this.imageIDTable.length;
}

public Sprite GetImageFromID(int p_image_id)
{
	int index = GetImageIndex(p_image_id);
	
	return (index == -1) ? null : this.images[index];
}

public Sprite GetImageFromIndex(int p_image_index)
{
	return (p_image_index < 0 || p_image_index >= this.images.length) ? null : this.images[p_image_index];
}

public int GetImageID(int p_image_index)
{
	return (p_image_index < 0 || p_image_index >= this.imageIDTable.length) ? -1 : this.imageIDTable[p_image_index];
}

public int GetImageIndex(int p_image_id)
{
	for (int i = 0; i < imageIDTable.length; i++)
	{
		if (imageIDTable[i] == p_image_id)
			return i;
	}
	
	return -1;
}

/**
 * Only actions read in delay mode are touched, since only they have a delays array; the arrays are
 * changed in place.
 */
public void NormalizeDelayTime(int p_max)
{
	SpxAction action;
	
	for (int i = 0; i < actions.length; i++)
	{
		action = this.actions[i];
		
		if (action.mode == SPX3.SPX_DELAY)
		{
			int[] delay_times = action.frameDelays;
			
			for (int j = 0; j < delay_times.length; j++)
			{
				delay_times[j] = ((delay_times[j] + p_max) * p_max) / p_max;
			}
		}
	}
}

/**
 * Returns null both for an unknown ID and when the slot held no image before.
 */
public Sprite SetImageFromID(int p_image_id, Sprite p_image)
{
	int index = GetImageIndex(p_image_id);
	
	return (index == -1) ? null : SetImageFromIndex(index, p_image);
}

/**
 * An out-of-range index returns null and changes nothing; otherwise the image is stored even if
 * its size differs from the table, and the previous image is returned.
 */
public Sprite SetImageFromIndex(int p_image_index, Sprite p_image)
{
	if (p_image_index < 0 || p_image_index >= imageIDTable.length)
		return null;
	
	if (this.imageSizeTable != null && p_image != null)
	{
		// Masking reads the stored sizes as unsigned, so values above 32767 do not turn negative.
		int img_size_w = this.imageSizeTable[p_image_index * 2] & 0xFFFF;
		int img_size_h = this.imageSizeTable[p_image_index * 2 + 1] & 0xFFFF;
		
		if ((debug) && (p_image.getWidth() != img_size_w || p_image.getHeight() != img_size_h)) {
			System.out.println("---------------------------------------------");
			System.out.println("SpriteX warning: Image size not match");
			System.out.println("Image index: " + p_image_index);
			System.out.println("Image ID: " + this.imageIDTable[p_image_index]);
			System.out.println("Image width: " + img_size_w);
			System.out.println("Image height: " + img_size_h);
			System.out.println("Set image width: " + p_image.getWidth());
			System.out.println("Set image height: " + p_image.getHeight());
		}
	}
	
	Sprite old_image = this.images[p_image_index];
	this.images[p_image_index] = p_image;
	
	return old_image;
}

}
