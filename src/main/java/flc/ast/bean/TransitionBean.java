/*
 * Pairs an image resource id and a selected flag with a PhotoMovieFactory.PhotoMovieType from the
 * photo-movie library, all public and mutable.
 */
package flc.ast.bean;

import com.stark.photomovie.PhotoMovieFactory;

public class TransitionBean {
    public int imageRes;
    public PhotoMovieFactory.PhotoMovieType movieType;
    public boolean selected;

    public TransitionBean(int imageRes, String name, PhotoMovieFactory.PhotoMovieType movieType, boolean selected) {
        this.imageRes = imageRes;
        this.movieType = movieType;
        this.selected = selected;
    }
}
