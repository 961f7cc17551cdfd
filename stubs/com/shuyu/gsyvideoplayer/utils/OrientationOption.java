// Stand-in for GSYVideoPlayer's OrientationOption (not served here): no options are used.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationOption {
}
