/*
 * Selection lives in two model fields. Tapping a card stores the package's id in inputText and its
 * price in progressState; the id picks the card with the accent border, and the price is shown as
 * the total. The buy button launches CreateOrderAction in the model's scope. Package data comes as
 * nested maps from trialTreeState and is cast field by field during composition.
 */
package app.compose.util

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.bumptech.glide.d_2
import com.zenbero.app.me.buy.CreateOrderAction
import com.zenbero.app.me.buy.NewUserPurchaseModel
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * Route `NewUserPurchase` (ComposableScreens.NewUserPurchaseScreen as source): the trial packages by
 * group, one card per package (icon, name, remark, price), and the buy button that creates the order.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewUserPurchaseScreen(navController: NavController, model: NewUserPurchaseModel? = null) {
    // A passed-in model takes precedence over the one viewModel() supplies.
    val viewModel = model ?: viewModel()
    Scaffold(
        topBar = { d_2.d(navController, "新手体验") },
        containerColor = AppColors.PageBackground
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            LazyColumn(Modifier.weight(1f).padding(horizontal = 15.dp)) {
                // One NewbieGroup per group map. No key is given, so items are tracked by
                // position.
                items(viewModel.trialTreeState.value) { group -> NewbieGroup(group, viewModel) }
            }
            Row(Modifier.fillMaxWidth().background(Color.White).padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
                // The total is progressState as set by the last tapped card: a single
                // discountPrice, with no quantity applied here.
                Text("总金额: ${viewModel.progressState.value}元", Modifier.weight(1f), color = AppColors.accent)
                // As j_2 kind 19: the order is created in the model's scope, then its payment page opens.
                Button(onClick = { viewModel.viewModelScope.launch { CreateOrderAction(viewModel, navController)() } }) { Text("立即购买") }
            }
        }
    }
}

/** One group of the trial tree: its name, then a card per child; the chosen card (by id) has the accent border. */
@Composable
private fun NewbieGroup(group: Map<String, Any>, model: NewUserPurchaseModel) {
    // A group must carry a String name and a List of child maps; a missing key or a different type
    // throws during composition.
    Text(group["name"] as String, Modifier.padding(top = 15.dp), color = AppColors.secondaryText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    for (entry in group["children"] as List<*>) {
        val child = entry as Map<*, *>
        val id = child["id"] as String
        // Selection is by id only, so every card whose id equals inputText.value gets the accent
        // border.
        val selected = id == model.inputText.value
        val shape = RoundedCornerShape(10.dp)
        // The top padding comes before the background, so the 15 dp gap stays outside the card. An
        // unselected card has a white 1 dp border, so selecting it changes only the colour, not
        // the size.
        Row(
            Modifier.padding(top = 15.dp).fillMaxWidth().background(Color.White, shape)
                .border(1.dp, if (selected) AppColors.accent else Color.White, shape)
                // DialogActionInvoker kind 12: the price shown and the package to buy.
                .clickable { model.progressState.value = child["discountPrice"] as Double; model.inputText.value = id }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            d_2.w(child["icon"] as String?, 50.dp, 50.dp)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(child["name"] as String, color = AppColors.secondaryText)
                // A missing remark shows as empty text rather than throwing, and a missing icon
                // above is likewise allowed by its nullable cast.
                Text((child["remark"] as String?) ?: "", color = AppColors.hintText, fontSize = 13.sp)
            }
            // Shown through string templating, so a price of any type displays here, while the tap
            // handler needs it to be a Double.
            Text("${child["discountPrice"]}元", color = AppColors.secondaryText, fontWeight = FontWeight.Bold)
        }
    }
}
