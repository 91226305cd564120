/*
 * Compares dotted versions numerically, part by part, with missing or non-numeric parts counting
 * as 0. For example, "1.2" vs "1.10" gives -1, and "1.0" vs "1" gives 0.
 */
package app.compose

fun compareVersions(v1: String, v2: String): Int {
    val part1 = v1.split(".")
    val part2 = v2.split(".")

    val maxLength = maxOf(part1.size, part2.size)

    for (i in 0 until maxLength) {
        val num1 = part1.getOrNull(i)?.toIntOrNull() ?: 0
        val num2 = part2.getOrNull(i)?.toIntOrNull() ?: 0
        if (num1 > num2) return 1
        if (num1 < num2) return -1
    }
    return 0
}
