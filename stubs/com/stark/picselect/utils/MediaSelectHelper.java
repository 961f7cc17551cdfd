// Stand-in for the private com.stark.picselect MediaSelectHelper: the shared list of picked media.
package com.stark.picselect.utils;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectHelper {
    public static List<SelectMediaEntity> sSelectedMediaList = new ArrayList<>();
}
