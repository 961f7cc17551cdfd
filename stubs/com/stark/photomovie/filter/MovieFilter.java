// Stand-in for the stark PhotoMovie library's movie filter: names the filter type only.
package com.stark.photomovie.filter;

import com.stark.pmu.bean.FilterType;

public class MovieFilter {
    public final FilterType type;

    public MovieFilter(FilterType type) {
        this.type = type;
    }
}
