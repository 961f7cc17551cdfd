// Stand-in for the private bottomtrackviewlib slider listener (obfuscated name kept as called).
package com.banshengyanyu.bottomtrackviewlib.interfaces;

public interface a {
    void clipLeftSliderChange(long srcStartTime, long clipStartTime, long clipEndTime, long dstStartTime, long dstEndTime);

    void clipRightSliderChange(long srcStartTime, long clipStartTime, long clipEndTime, long dstStartTime, long dstEndTime);

    void splitFirstSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime);

    void splitSecondSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime);

    void cropFirstLeftSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime);

    void cropFirstRightSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime);

    void cropSecondLeftSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime);

    void cropSecondRightSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime);
}
