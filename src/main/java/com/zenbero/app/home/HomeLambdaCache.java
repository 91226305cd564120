/*
 * Creates two shared u_2 instances at class load: one around the search field hint content and one
 * around the search button label content.
 */
package com.zenbero.app.home;

public abstract class HomeLambdaCache {
    public static final androidx.compose.runtime.internal.u_2 searchContent = new androidx.compose.runtime.internal.u_2(-2093444389, SearchFieldContent.instance, false);
    public static final androidx.compose.runtime.internal.u_2 secondaryContent = new androidx.compose.runtime.internal.u_2(-996600890, ButtonLabelContent.SearchButtonContent, false);
}
