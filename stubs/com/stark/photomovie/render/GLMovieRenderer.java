// Stand-in for the stark PhotoMovie library's GL renderer: draws nothing, only keeps the chosen filter for the presenter's save.
package com.stark.photomovie.render;

import com.stark.photomovie.filter.MovieFilter;

public class GLMovieRenderer {
    private MovieFilter movieFilter;

    public void setMovieFilter(MovieFilter movieFilter) {
        this.movieFilter = movieFilter;
    }

    public MovieFilter getMovieFilter() {
        return movieFilter;
    }
}
