// Stand-in for the EasyFloat floating-window library (not the library's code):
// floats kept by tag. Builder.show() inflates the layout, places it at the given location over the
// activity's content, hands it to the OnInvokeView and shows it; show/hide(tag) toggle its
// visibility, isShow(tag) reads it, dismiss(tag) removes it. The float has no window of its own and
// is not dragged.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {
    /** The tag of a float built without setTag. */
    static final String DEFAULT_TAG = "default";
    private static final Map<String, View> FLOATS = new HashMap<>();

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static boolean isShow(String tag) {
        View view = FLOATS.get(tagOf(tag));
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void show(String tag) {
        setVisibility(tag, View.VISIBLE);
    }

    public static void hide(String tag) {
        setVisibility(tag, View.GONE);
    }

    public static void dismiss() {
        dismiss(null, false);
    }

    public static void dismiss(String tag, boolean force) {
        View view = FLOATS.remove(tagOf(tag));
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    private static void setVisibility(String tag, int visibility) {
        View view = FLOATS.get(tagOf(tag));
        if (view != null) view.setVisibility(visibility);
    }

    private static String tagOf(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    public static class Builder {
        private final Activity activity;
        private String tag = DEFAULT_TAG;
        private int layoutId;
        private OnInvokeView invokeView;
        private int x, y;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTag(String tag) {
            this.tag = tagOf(tag);
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public void show() {
            ViewGroup content = activity.findViewById(android.R.id.content);
            dismiss(tag, true);
            View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = x;
            params.topMargin = y;
            content.addView(view, params);
            FLOATS.put(tag, view);
            if (invokeView != null) invokeView.invoke(view);
        }
    }
}
