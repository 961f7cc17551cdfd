// Stand-in for the private bottomtrackviewlib TrackModel: the two mode enums the clip screen sets.
package com.banshengyanyu.bottomtrackviewlib;

public class TrackModel {
    public enum ClipVideoMode { OPERATION }

    public enum ClipMode { CLIP }
}
