package com.zenbero.app;

// Maps HttpMethod ordinals to the case labels used by switches over HttpMethod.
public abstract class RequestMethodMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots left at 0 match no case, which is why labels start at 1. Each assignment is
        // guarded alone, so a missing constant skips only its slot.
        int[] mapping = new int[HttpMethod.values().length];
        try {
            mapping[HttpMethod.GET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HttpMethod.POST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HttpMethod.DELETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
