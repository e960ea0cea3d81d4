/*
 * Maps a frame type id to the drawable resource used as its icon; null, 0, 1 and any id outside
 * 2..9 all fall back to the unknown icon.
 */
package ru.mibevia.reviews.core.dictionary;

import ru.mibevia.reviews.R;

public class FrameTypesIdDictionary {

    /**
     * Icon numbers do not follow id order: id 2 gives ic_frame_4 and id 9 gives ic_frame_1, so
     * check the table before adding or moving ids.
     */
    public static int frameTypeIconRes(Integer frameTypeId) {
        // Checked before the switch because switching on a null Integer unboxes it and throws
        // NullPointerException.
        if (frameTypeId == null) {
            return R.drawable.ic_frame_unknown;
        }
        switch (frameTypeId) {
            case 0:
                return R.drawable.ic_frame_unknown;
            case 1:
                return R.drawable.ic_frame_unknown;
            case 2:
                return R.drawable.ic_frame_4;
            case 3:
                return R.drawable.ic_frame_6;
            case 4:
                return R.drawable.ic_frame_3;
            case 5:
                return R.drawable.ic_frame_2;
            case 6:
                return R.drawable.ic_frame_5;
            case 7:
                return R.drawable.ic_frame_uni;
            case 8:
                return R.drawable.ic_frame_pickup;
            case 9:
                return R.drawable.ic_frame_1;
            default:
                return R.drawable.ic_frame_unknown;
        }
    }
}
