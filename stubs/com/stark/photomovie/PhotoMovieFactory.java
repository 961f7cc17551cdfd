// Stand-in for the stark PhotoMovie library's PhotoMovieFactory: only the transition types.
package com.stark.photomovie;

public class PhotoMovieFactory {
    public enum PhotoMovieType { SCALE_TRANS, WINDOW, GRADIENT, VERTICAL_TRANS, HORIZONTAL_TRANS }
}
