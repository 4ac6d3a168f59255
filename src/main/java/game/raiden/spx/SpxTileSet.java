package game.raiden.spx;

public class SpxTileSet {

    // 图片ID
    int imageID;

    /**
     * Index into the image arrays, used to choose the tile image when drawing.
     */
    int imageIndex;

    // 模式
    int mode;

    // 图块列数
    int tileColumns;

    // 图块数量
    int tileCount;

    // 图块高度
    int tileHeight;

    // 图块行数
    int tileRows;

    // 图块宽度
    int tileWidth;

    // 具体图块
    SpxRect[] tiles;
}
