package groupargs

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument declarations of the device-group routes (id, nick): Strings. */
class DeviceGroupArgLambda(val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
