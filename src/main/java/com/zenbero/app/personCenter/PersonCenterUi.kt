/*
 * Builds a profile screen in Compose from two parallel tables of row titles and icon ids, turning
 * each group and item index into a clickable row whose handler comes from
 * PersonCenterItemClickLambda. Row values and two dialogs are driven by the model's state:
 * statusMap, nickname, isLoading, isRefreshing and menuItems. The verification dialog shows the
 * model's digits and collects four single-character entries through DigitInputFields. Its confirm
 * button stays locked until a short countdown ends, and a match launches DeleteAccountCoroutine in
 * the model's scope.
 */
package com.zenbero.app.personCenter

import android.content.Context
import android.widget.Toast

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController

import com.zenbero.app.R

import kotlinx.coroutines.delay

import theme.AppColors.DisabledGray

/**
 * Three groups of 4, 3 and 4 titles; each title's group and item position also indexes
 * menuIconIds, so both tables must keep the same shape or painterResource lookup throws
 * IndexOutOfBoundsException when the row renders.
 */
val menuTitles = listOf(
    listOf(
        "\u5934\u50cf",
        "\u6635\u79f0",
        "\u7528\u6237\u540d",
        "\u6ce8\u518c\u65f6\u95f4"
    ),
    listOf(
        "\u8bbe\u7f6e\u767b\u5f55\u5bc6\u7801",
        "\u6ce8\u9500\u8d26\u53f7",
        "\u5b89\u5168\u5bc6\u7801\u7ba1\u7406"
    ),
    listOf(
        "\u7ed1\u5b9a\u5fae\u4fe1",
        "\u7ed1\u5b9aQQ",
        "\u7ed1\u5b9a\u624b\u673a",
        "\u5b9e\u540d\u8ba4\u8bc1"
    )
)

/**
 * Must mirror menuTitles entry for entry, because row (groupIndex, itemIndex) reads its icon from
 * exactly this position.
 */
val menuIconIds = listOf(
    listOf(
        R.mipmap.person_center_0,
        R.mipmap.person_center_1,
        R.mipmap.person_center_2,
        R.mipmap.person_center_3
    ),
    listOf(
        R.mipmap.person_center_4,
        R.mipmap.person_center_6,
        R.mipmap.person_center_7
    ),
    listOf(
        R.mipmap.person_center_9,
        R.mipmap.person_center_10,
        R.mipmap.person_center_11,
        R.mipmap.person_center_12
    )
)

@Composable
fun PersonCenterScreen(
    navController: NavHostController,
    model: PersonCenterModel = viewModel()
) {
    // Captured here so the row click handlers, built outside composition scope calls, can use it.
    val context: Context = LocalContext.current
    // The launcher has to be registered during composition; its list of picked document URIs is
    // forwarded to PersonCenterCallback with selector 0, and the launcher itself is handed to
    // every row's click handler.
    val avatarLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { result ->
        PersonCenterCallback(model, 0)(result)
    }
    // A safe cast, so a non-map status value leaves user null and the username and realNameAuth
    // rows then show no value.
    val user = model.statusMap.value as? Map<*, *>

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopAppBar(
                title = { Text("\u4e2a\u4eba\u4e2d\u5fc3") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            menuTitles.forEachIndexed { groupIndex, groupTitles ->
                groupTitles.forEachIndexed { itemIndex, title ->
                    // Rows are wired by group and index; the rows it lists nothing for do nothing.
                    val onClick = remember(groupIndex, itemIndex, model) {
                        // The remember keys are only the two indices and the model, so the other
                        // arguments are the ones present when the lambda was first built.
                        PersonCenterItemClickLambda(groupIndex, itemIndex, avatarLauncher, model, context, navController)
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onClick)
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(menuIconIds[groupIndex][itemIndex]),
                            contentDescription = title
                        )
                        Text(text = title, modifier = Modifier.padding(start = 12.dp).weight(1f))
                        // Only three positions show a trailing value, for example (0, 2) reads
                        // user["username"] if it is a String, and (2, 3) maps the realNameAuth
                        // entry through statusNames; every other row gets null.
                        val value = when {
                            groupIndex == 0 && itemIndex == 1 -> model.nickname.value
                            groupIndex == 0 && itemIndex == 2 -> user?.get("username") as? String
                            groupIndex == 2 && itemIndex == 3 -> model.statusNames[user?.get("realNameAuth")]
                            else -> null
                        }
                        // Null and empty strings both hide the trailing text, so rows never show a
                        // blank grey label.
                        if (!value.isNullOrEmpty()) Text(text = value, color = DisabledGray)
                    }
                }
            }
        }
    }
    // The nickname row opens this; confirm hands the text to PersonCenterCallback(1) (user/updateNick).
    if (model.isLoading.value) {
        // Seeded from nickname each time the dialog enters composition; because the surrounding if
        // drops the dialog when isLoading goes false, reopening starts from the current nickname
        // again.
        var nick by remember { mutableStateOf(model.nickname.value) }
        // Only dismissal clears isLoading here; the confirm text does not change it itself.
        AlertDialog(
            onDismissRequest = { model.isLoading.value = false },
            confirmButton = { Text("\u786e\u5b9a", Modifier.clickable { PersonCenterCallback(model, 1)(nick) }.padding(8.dp)) },
            text = { BasicTextField(nick, { nick = it }, singleLine = true) },
        )
    }
    // The delete-account row loads the code (user/deleteCode); retyping its digits confirms user/delete/{code}.
    if (model.isRefreshing.value && model.menuItems.value.isNotEmpty()) {
        // Items are turned into strings so they compare element by element with the
        // single-character box values.
        VerificationCodeDialog(model.menuItems.value.map { it.toString() }) { matched ->
            model.isRefreshing.value = false
            // The dialog is closed first whatever the outcome; only a match starts the delete
            // coroutine, whose completion lambda pops the back stack.
            if (matched) model.viewModelScope.launch { DeleteAccountCoroutine(model) { navController.popBackStack() } }
        }
    }
}

@Composable
fun DigitInputFields(inputValues: SnapshotStateList<String>) {
    // One requester per box, remembered so focus moves target stable objects; inputValues must
    // hold at least four entries or the box loop throws.
    val inputFieldFocusRequesters = remember { List(4) { FocusRequester() } }
    val focusManager = LocalFocusManager.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        for (index in 0 until 4) {
            BasicTextField(
                value = inputValues[index],
                onValueChange = { newValue ->
                    if (newValue.length <= 1) {
                        inputValues[index] = newValue
                        // Typing "7" into box 1 moves focus to box 2, filling box 3 clears focus,
                        // and emptying box 2 moves back to box 1, while emptying box 0 keeps focus
                        // where it is.
                        if (newValue.isNotEmpty() && index < 3) {
                            inputFieldFocusRequesters[index + 1].requestFocus()
                        } else if (newValue.isNotEmpty()) {
                            focusManager.clearFocus()
                        } else if (index > 0) {
                            inputFieldFocusRequesters[index - 1].requestFocus()
                        }
                    }
                },
                modifier = Modifier
                    .width(50.dp)
                    .height(60.dp)
                    .focusRequester(inputFieldFocusRequesters[index]),
                textStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                decorationBox = { innerTextField ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        innerTextField()
                        // The underline is grey while its box is empty and black once it holds a
                        // character.
                        Box(
                            modifier = Modifier
                                .width(24.dp)
                                .height(1.dp)
                                .background(if (inputValues[index].isEmpty()) Color.Gray else Color.Black)
                        )
                    }
                }
            )
        }
    }
}

@Composable
fun CountdownConfirmButton(
    onConfirm: () -> Unit
) {
    // Starts at 4 and is decremented once per second by the effect below, so the button unlocks
    // after about four seconds.
    var countdownSeconds by remember { mutableStateOf(4) }
    var canConfirm by remember { mutableStateOf(false) }

    // Keyed on Unit, so the countdown runs once per entry into composition and is cancelled if the
    // button leaves it.
    LaunchedEffect(Unit) {
        while (countdownSeconds > 0) {
            delay(1000)
            countdownSeconds--
        }
        canConfirm = true
    }

    // The box stays clickable throughout; this guard makes clicks before the countdown ends do
    // nothing.
    val onClick = {
        if (canConfirm) onConfirm()
    }

    Box(
        Modifier
            .size(110.dp, 40.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(if (canConfirm) Color(0xFFF6531F) else DisabledGray)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        if (canConfirm) {
            Text("\u786e\u5b9a", color = Color.White)
        } else {
            // While locked, the label shows the remaining seconds, for example "(3s)" one second
            // after opening.
            Text("\u786e\u5b9a (${countdownSeconds}s)", color = Color.White)
        }
    }
}

@Composable
fun VerificationCodeDialog(
    digits: List<String>,
    onConfirm: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // Four empty slots, one per input box, compared as a list against digits on confirm.
    val inputValues = remember { mutableStateListOf("", "", "", "") }
    var countdownSeconds by remember { mutableStateOf(5) }
    val isCounting = countdownSeconds > 0

    // Keyed on the value, so each decrement relaunches the effect; it steps 5 to 0 once per second
    // and then stops because isCounting is false.
    LaunchedEffect(countdownSeconds) {
        if (isCounting) {
            delay(1000)
            countdownSeconds--
        }
    }

    AlertDialog(
        onDismissRequest = { onConfirm(false) },
        confirmButton = {
            CountdownConfirmButton(
                onConfirm = {
                    onConfirm(inputValues.toList() == digits)
                }
            )
        },
        text = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The expected digits are shown spaced out so the user can retype them into the
                // boxes below.
                Text(text = digits.joinToString(" "), fontSize = 24.sp)
                // A transparent divider used only as an 8 dp vertical gap.
                HorizontalDivider(color = Color.Transparent, thickness = 8.dp)
                DigitInputFields(inputValues = inputValues)
            }
        },
        shape = RoundedCornerShape(10.dp),
        containerColor = Color.White
    )
}
