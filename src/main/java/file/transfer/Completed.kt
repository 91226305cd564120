package file.transfer

import com.bumptech.glide.c_2

/**
 * Terminal transfer state holding the resulting url. Equality compares only url.
 */
data class Completed(val url:String) : c_2(0)
