package app.flag

/**
 * A function that always returns `false`.
 */
object AlwaysFalse : () -> Boolean {
    /**
     * Being an object, every use shares one instance of this function.
     */
    override fun invoke() = false
}
