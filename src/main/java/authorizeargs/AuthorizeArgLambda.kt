package authorizeargs

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Argument declarations of the authorization routes (type, id, name): Strings. */
class AuthorizeArgLambda(val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
