package file.transfer

import com.bumptech.glide.c_2

/**
 * Terminal transfer state holding the error text. Equality compares only error.
 */
data class Failed(val error:String) : c_2(0)
