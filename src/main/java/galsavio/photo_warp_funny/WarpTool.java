/*
 * Plain int constants for the static MainActivity.selectedTool. Its default of 0 needs no constant
 * and means no tool.
 */
package galsavio.photo_warp_funny;

/**
 * The warp tools that MeshWarpView compares with MainActivity.selectedTool. The tool buttons store
 * these numbers: clockwise 1, anticlockwise 2, zoom out 3, zoom in 4, reset 5. 0 is no tool.
 */
class WarpTool {
    static final int TWIRL_CLOCKWISE = 1;
    static final int TWIRL_COUNTERCLOCKWISE = 2;
    static final int PINCH = 3;
    static final int BULGE = 4;
    static final int RESTORE = 5;
}
