package contract

import android.content.Context

/** Singleton binding 18 of the application component; it holds the application context. */
class AuthRepository(val context: Context)
