package androidx.recyclerview.widget

/**
 * App class (not RecyclerView's): the routes a logged-out user may not open, as BaseViewModel's
 * routeInterceptor reads them. The build this was recovered from does not keep the list; none is
 * guarded until it is known.
 */
class w_2 {
    val b: List<String> = emptyList()
}
