/*
 * Shows the daily devotion screen: a top bar for date and audio control, an accordion of devotion
 * sections, and the dialogs and sheets those controls open. Loaded data, the selected date, the
 * expanded section and audio all live in RenunganViewModel and are read here as state flows. Which
 * dialog is visible is tracked in local remembered flags. Click handlers first call a ViewModel
 * method to prepare data, then set a flag so the matching dialog composes on the next
 * recomposition. Closing a sheet or dialog also calls the ViewModel's matching reset method.
 */
package org.rennobex.renunganpsm.ui.screens.renungan

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.collectAsState
import org.rennobex.renunganpsm.QuestionAnswerActivity
import org.rennobex.renunganpsm.SettingsActivity
import org.rennobex.renunganpsm.TentangActivity
import org.rennobex.renunganpsm.data.ec.AiContextType
import org.rennobex.renunganpsm.data.ec.MenuAction
import org.rennobex.renunganpsm.ui.components.bottomsheet.AiBottomSheet
import org.rennobex.renunganpsm.ui.components.dialogs.BibleVerseDialog
import org.rennobex.renunganpsm.ui.components.dialogs.DatePickerDialog
import org.rennobex.renunganpsm.ui.components.dialogs.DevotionVersionDialog
import org.rennobex.renunganpsm.ui.components.dialogs.ReleaseNoteDialog
import org.rennobex.renunganpsm.ui.components.renungan.AccordionSection
import org.rennobex.renunganpsm.ui.components.renungan.RenunganTopBar
import org.rennobex.renunganpsm.utility.AlkitabGPTUtil
import org.rennobex.renunganpsm.utility.isBibleAppInstalled
import org.rennobex.renunganpsm.utility.openBibleInPlayStore
import org.rennobex.renunganpsm.utility.parseAriToLidRange
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.rennobex.renunganpsm.data.audio.domain.AudioState

/**
 * The default initialRequestCode of -1 is still forwarded to onOpenedFromNotification, so the
 * ViewModel decides what a non-notification launch means.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RenunganScreen(
    modifier: Modifier = Modifier,
    initialRequestCode: Int = -1
) {
    val context = LocalContext.current
    val viewModel: RenunganViewModel = hiltViewModel()
    // Keyed on initialRequestCode, this runs on first composition and again only when that code
    // changes, not on every recomposition.
    LaunchedEffect(initialRequestCode) {
        Log.d("RenunganScreen", "RenunganScreen: initialRequestCode=$initialRequestCode")
        viewModel.onOpenedFromNotification(
            requestCode = initialRequestCode
        )
    }
    // uiState keeps collecting while the screen is in the background. audioState, through
    // collectAsStateWithLifecycle, collects only while the lifecycle is at least STARTED.
    val uiState by viewModel.uiState.collectAsState()
    val audioState by viewModel.audioState.collectAsStateWithLifecycle()
    LaunchedEffect(uiState.expandedSection) {
        Log.d("RenunganScreen", "UI observed expandedSection=${uiState.expandedSection}")
    }
    // Also runs on first composition, so any playing audio is stopped when the screen opens as
    // well as on each date change.
    LaunchedEffect(uiState.selectedDate) {
        viewModel.stopAudioIfPlaying()
    }
    // Restarts whenever audioState becomes a value unequal to the previous one, so an Error shows
    // its toast once per change.
    LaunchedEffect(audioState){
        Log.d("RenunganScreen", "observe audiostate = ${audioState.toString()}")
        when (audioState) {
            is AudioState.Error -> {
                // audioState is a delegated property, so Kotlin cannot smart-cast it after the is
                // check; an explicit cast is needed.
                val message = (audioState as AudioState.Error).message
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                Log.d("RenunganScreen", "message: $message")
            }
            else -> Unit
        }
    }
    val textStyleSetting by viewModel.textStyleSetting.collectAsState()
    var showDatePicker by remember { mutableStateOf(false) }
    // An Indonesian locale gives Indonesian month names, so 5 March formats as "5 Maret".
    val formatter = DateTimeFormatter.ofPattern("d MMMM", Locale.forLanguageTag("id-ID"))
    // If renunganYearCode converts to 7, the top bar reads "TH 7 - 5 Maret".
    val title = "TH ${viewModel.renunganYearCode.toInt()}"
    val titleWithDate = "$title - ${uiState.selectedDate.format(formatter)}"
    var selectedIndex by remember { mutableIntStateOf(0) }
    var showAiSheet by remember { mutableStateOf(false) }
    var showDevotionDialog by remember { mutableStateOf(false) }
    var showBibleVerse by remember { mutableStateOf(false) }
    var showReleaseNote by remember { mutableStateOf(false) }
    // Holds the tapped verse reference text, which is used both as the dialog title and as the
    // referenceTitle passed to loadBibleVerses.
    var selectedVerse by remember { mutableStateOf("") }
    var selectedVerseRef by remember { mutableStateOf("") }
    val bibleVerseState by viewModel.bibleVerseState.collectAsState()
    // -1 means no passage is chosen; the open-Bible button launches the app only when this is
    // above 0.
    var selectedLid by remember { mutableIntStateOf(-1) }
    // Zero content insets stop the Scaffold from adding system-bar padding, so innerPadding only
    // accounts for the top bar.
    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            RenunganTopBar(
                date = titleWithDate,
                audioState = audioState,
                onAudioClick = {
                    viewModel.onAudioClicked()
                },
                onPrevious = {
                    val newDate = uiState.selectedDate.minusDays(1)
                    viewModel.onDateSelected(newDate)
                },
                onNext = {
                    val newDate = uiState.selectedDate.plusDays(1)
                    viewModel.onDateSelected(newDate)
                },
                onDateClick = { showDatePicker = true },
                onMenuClick = { action ->
                    viewModel.stopAudioIfPlaying()

                    when (action) {

                        // Any playing audio has already been stopped before this branch. This
                        // option only raises a flag; the version dialog is composed below the
                        // Scaffold.
                        MenuAction.BahanRenungan -> {
                            showDevotionDialog = true
                        }

                        MenuAction.PertanyaanUmum -> {
                            val intent = Intent(context, QuestionAnswerActivity::class.java)
                            context.startActivity(intent)
                        }

                        MenuAction.CatatanRilis -> {
                            showReleaseNote = true
                        }

                        MenuAction.Tentang -> {
                            val intent = Intent(context, TentangActivity::class.java)
                            context.startActivity(intent)
                        }

                        MenuAction.Pengaturan -> {
                            val intent = Intent(context, SettingsActivity::class.java)
                            context.startActivity(intent)
                        }
                        // A blank share text shows a toast instead of sending an empty message.
                        // Otherwise a chooser is forced, so the user picks the target app every
                        // time.
                        MenuAction.Bagikan -> {
                            val shareText = viewModel.buildShareText()
                            if (shareText.isBlank()) {
                                Toast.makeText(
                                    context,
                                    "Tidak ada renungan untuk dibagikan",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                val intent = Intent(Intent.ACTION_SEND).apply {
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, shareText)
                                }
                                context.startActivity(
                                    Intent.createChooser(intent, "Bagikan Renungan")
                                )
                            }
                        }
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            // Both callbacks look up the section in renunganData and do nothing if that section
            // has no entry.
            AccordionSection(
                renunganMap = uiState.renunganData,
                expandedSection = uiState.expandedSection,
                textStyleSetting = textStyleSetting,
                onToggle = viewModel::toggleSection,
                onAiClick = { section, type ->
                    val renungan = uiState.renunganData[section]
                    if (renungan != null) {
                        // Called before the Tanya AI context is prepared, with the year code, the
                        // devotion date, the section and the tapped context type.
                        viewModel.onAiClicked(
                            viewModel.renunganYearCode,
                            renungan.date,
                            section,
                            type
                        )
                        // Only the NatsVerse type is treated as the nats verse; every other type
                        // builds the context from the main passage.
                        val isNatsAyat = (type == AiContextType.NatsVerse)
                        viewModel.prepareTanyaAiFromRenungan(
                            renungan = renungan,
                            isNats = isNatsAyat
                        )
                        // Raised last, so the sheet composes after prepareTanyaAiFromRenungan has
                        // been asked to build the context that onOpenTanyaAI reads.
                        showAiSheet = true
                    }
                },
                onVerseClick = { section, isNatsAyat ->
                    val renungan = uiState.renunganData[section]
                    if (renungan != null) {
                        // Without the Bible app installed, the Play Store page opens and the
                        // lambda returns early, so no verse dialog is shown.
                        if (!isBibleAppInstalled(context)) {
                            openBibleInPlayStore(context)
                            return@AccordionSection
                        }
                        // Set before parsing, so this title changes even when the reference below
                        // cannot be parsed.
                        selectedVerse = if (isNatsAyat)
                            renungan.natsAyat
                        else
                            renungan.ayat
                        // The ari value of the tapped verse becomes a start-to-end lid range; a
                        // null result leaves the dialog closed and loads nothing.
                        val parsed = parseAriToLidRange(
                            if (isNatsAyat) renungan.natsAyatAri else renungan.ayatAri
                        )
                        if (parsed != null) {
                            val (lidStart, lidEnd) = parsed
                            // Only the start of the range is kept, as the lid later sent to the
                            // Bible app.
                            selectedLid = lidStart
                            viewModel.loadBibleVerses(
                                lidStart = lidStart,
                                lidEnd = lidEnd,
                                referenceTitle = selectedVerse,
                            )
                            showBibleVerse = true
                        }
                    }
                },
            )
        }
    }
    // Always in composition; visibility comes from showDatePicker. Picking a date reloads through
    // onDateSelected, which in turn restarts the selectedDate effect above.
    DatePickerDialog(
        visible = showDatePicker,
        initialDate = uiState.selectedDate,
        onDismiss = { showDatePicker = false },
        onDateSelected = { date ->
            viewModel.onDateSelected(date)
            showDatePicker = false
        }
    )
    ReleaseNoteDialog(
        show = showReleaseNote,
        onDismiss = { showReleaseNote = false }
    )
    // The sheet exists only while the flag is true. Dismissing it clears the AI context, so a
    // later opening cannot reuse stale data.
    if (showAiSheet) {
        ModalBottomSheet(
            onDismissRequest = {
                showAiSheet = false
                viewModel.resetAiContext()
            }
        ) {
            // The context is read at click time. If it is still null, the lambda returns and the
            // sheet stays open with the context untouched.
            AiBottomSheet(
                viewModel = viewModel,
                onOpenTanyaAI = {
                    val aiContext = viewModel.tanyaAiContext.value ?: return@AiBottomSheet
                    AlkitabGPTUtil.open(
                        context,
                        aiContext.topic,
                        aiContext.word,
                        aiContext.bookName,
                        aiContext.chapter
                    )
                    showAiSheet = false
                    viewModel.resetAiContext()
                }
            )
        }
    }
    // Choosing a version switches the ViewModel to that file and closes the dialog; dismissing it
    // changes nothing.
    DevotionVersionDialog(
        visible = showDevotionDialog,
        selectedFile = viewModel.activeFile,
        onSelect = { file ->
            viewModel.setRenunganFile(file)
            showDevotionDialog = false
        },
        onDismiss = { showDevotionDialog = false }
    )
    // Both buttons reset the ViewModel's verse state and close the dialog, including when
    // selectedLid is not positive and nothing is launched.
    if (showBibleVerse) {
        BibleVerseDialog(
            title = selectedVerse,
            state = bibleVerseState,
            onOpenBibleClick = {
                // Opens the passage in the Alkitab app by its lid
                if (selectedLid > 0) {
                    // startActivity throws when no installed app handles the action; the catch
                    // turns that into a toast instead of a crash.
                    try {
                        val intent = Intent("yuku.alkitab.action.VIEW").apply {
                            putExtra("lid", selectedLid)
                            // These flags start the Bible app in a fresh task, clearing any task
                            // its activity already had.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            context,
                            "Aplikasi Alkitab tidak ditemukan",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                viewModel.resetBibleVerseState()
                showBibleVerse = false
            },
            onDismiss = {
                viewModel.resetBibleVerseState()
                showBibleVerse = false
            }
        )
    }
}
