package com.zenbero.app;

// Maps RequestMethod ordinals to the case labels used by switches over RequestMethod.
public abstract class RequestMethodMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots left at 0 match no case, which is why labels start at 1. Each assignment is
        // guarded alone, so a missing constant skips only its slot.
        int[] mapping = new int[RequestMethod.values().length];
        try {
            mapping[RequestMethod.GET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RequestMethod.POST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RequestMethod.DELETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
