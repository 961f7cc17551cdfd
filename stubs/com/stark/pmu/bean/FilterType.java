// Stand-in for the stark photo-movie UI library's filter types.
package com.stark.pmu.bean;

public enum FilterType { NONE, GRAY, SNOW, KUWAHARA, LUT1, LUT2, CAMEO, LUT3, LUT5, LUT4 }
