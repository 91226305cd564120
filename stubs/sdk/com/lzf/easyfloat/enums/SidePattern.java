// Stand-in for the EasyFloat floating-window library (not the library's code):
// where a dragged float settles; the stand-in's floats are not dragged.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_SIDE
}
