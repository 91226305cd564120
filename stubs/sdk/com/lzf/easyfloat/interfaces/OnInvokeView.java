// Stand-in for the EasyFloat floating-window library (not the library's code):
// called with the float's inflated view so the app can bind it.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
