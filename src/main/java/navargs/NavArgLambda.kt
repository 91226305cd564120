package navargs

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument declarations of the feature routes: kind 11 (isRenewDevice) is a Boolean, the others Strings. */
class NavArgLambda(val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = if (kind == 11) NavType.BoolType else NavType.StringType
    }
}
