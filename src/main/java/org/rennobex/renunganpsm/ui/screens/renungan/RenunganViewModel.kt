/*
 * Holds the state behind the daily devotional screen: the devotions for the selected date grouped
 * by section, the expanded section, AI insight loading, Bible verse lookup, the Tanya AI context
 * and audio playback. Devotions are reloaded whenever the active file flow emits and whenever a
 * date is picked. Both reloads write into the shared `_uiState`, whose selected date and expanded
 * section are later read by the audio, AI and share actions. AI requests are deduplicated by a
 * target id that only `resetAiState` clears. Audio is delegated to `AudioController`, which is
 * released when the ViewModel is cleared.
 */
package org.rennobex.renunganpsm.ui.screens.renungan

import android.text.Html
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.rennobex.renunganpsm.data.audio.domain.AudioController
import org.rennobex.renunganpsm.data.audio.domain.AudioState
import org.rennobex.renunganpsm.data.ec.AiContextType
import org.rennobex.renunganpsm.data.ec.SectionType
import org.rennobex.renunganpsm.data.interfaces.InsightResult
import org.rennobex.renunganpsm.data.model.AiRequestContext
import org.rennobex.renunganpsm.data.model.Renungan
import org.rennobex.renunganpsm.data.model.TanyaAiContext
import org.rennobex.renunganpsm.data.model.TextStyleSetting
import org.rennobex.renunganpsm.data.repository.AiContentRepository
import org.rennobex.renunganpsm.data.repository.BibleVerseRepository
import org.rennobex.renunganpsm.data.repository.RenunganRepository
import org.rennobex.renunganpsm.data.repository.RenunganSettingsRepository
import org.rennobex.renunganpsm.utility.AppConstants
import org.rennobex.renunganpsm.utility.notification.AlarmScheduler
import org.rennobex.renunganpsm.utility.parseBookAndChapter

@HiltViewModel
class RenunganViewModel @Inject constructor(
    private val repository: RenunganRepository,
    private val bibleVerseRepository: BibleVerseRepository,
    private val aiContentRepository: AiContentRepository,
    private val settingsRepository: RenunganSettingsRepository,
    private val audioController: AudioController
) : ViewModel() {

    companion object {
        private const val TAG = "RenunganViewModel"
    }

    private val _uiState = MutableStateFlow(RenunganUiState())
    val uiState = _uiState.asStateFlow()

    val audioState: StateFlow<AudioState> = audioController.audioState

    private val _aiState = MutableStateFlow(AiUiState())
    val aiState = _aiState.asStateFlow()

    private val _bibleVerseState =
        MutableStateFlow<BibleVerseUiState>(BibleVerseUiState.Idle)
    val bibleVerseState = _bibleVerseState.asStateFlow()

    private val _tanyaAiContext = MutableStateFlow<TanyaAiContext?>(null)
    val tanyaAiContext = _tanyaAiContext.asStateFlow()

    /**
     * Keeps the collected text style alive for 5 seconds after the last subscriber leaves, so
     * brief UI restarts do not resubscribe; until the first value arrives, a default
     * `TextStyleSetting()` is exposed.
     */
    val textStyleSetting: StateFlow<TextStyleSetting> =
        settingsRepository
            .textStyleSettingFlow()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                TextStyleSetting()
            )
    init {
        // Every emission of the active file flow triggers a full reload for the date currently in
        // state, with the default section allowed. Because of this, switching files through
        // `setRenunganFile` needs no explicit reload.
        viewModelScope.launch {
            settingsRepository
                .activeRenunganFileFlow()
                .collect {
                    Log.d(TAG, "activeRenunganFile changed → reload renungan")
                    loadRenunganForDate(
                        date = _uiState.value.selectedDate,
                        setDefaultSection = true   // IZINKAN DEFAULT SESSION
                    )
                }
        }
    }

    // =========================
    // DATE & SECTION
    // =========================

    fun onDateSelected(date: LocalDate) {
        // The date is written before the reload so that later reads of `selectedDate` (audio,
        // share) match the data being fetched. The AI state is cleared so an insight from the old
        // date is not shown.
        _uiState.update {
            it.copy(selectedDate = date)
        }
        resetAiState()
        loadRenunganForDate(date)
    }

    fun toggleSection(section: SectionType) {
        // Year code and date are read before the state update and passed to the audio controller
        // together with the chosen section.
        val date = uiState.value.selectedDate
        val year = renunganYearCode

        _uiState.update {
            // Picking the section that is already expanded leaves it expanded; any other section
            // replaces it. The audio controller is notified on every call, even when nothing
            // changed.
            val newSection =
                if (it.expandedSection == section) it.expandedSection
                else section

            it.copy(expandedSection = newSection)
        }

        audioController.onSectionChanged(year, date, section)
    }

    // =========================
    // RENUNGAN DATA
    // =========================

    private fun loadRenunganForDate(
        date: LocalDate,
        setDefaultSection: Boolean = false
    ) {
        viewModelScope.launch {
            Log.d(
                TAG,
                "loadRenunganForDate START | date=$date | setDefaultSection=$setDefaultSection"
            )

            // The loading flag is raised before the repository call and cleared in the same update
            // that stores the new data.
            _uiState.update { it.copy(isLoading = true) }

            val all =
                repository.getRenunganByDate(date, activeFile)

            Log.d(
                TAG,
                "loadRenunganForDate fetched ${all.size} items | sessions=${all.map { it.session }}"
            )

            // Each `SectionType` entry is paired with the first fetched item whose session equals
            // its `sessionInt`, or null. For example, if the fetched sessions are [1, 3], the
            // section whose `sessionInt` is 2 maps to null. The map keeps the
            // `SectionType.entries` order, and `buildShareText` relies on that order.
            _uiState.update { state ->
                val dataMap: Map<SectionType, Renungan?> =
                    SectionType.entries.associateWith { section ->
                        all.find { it.session == section.sessionInt }
                            .also {
                                Log.d(
                                    TAG,
                                    "Mapping section=${section.name} (${section.sessionInt}) → ${it?.title ?: "NULL"}"
                                )
                            }
                    }

                var expandedSection = state.expandedSection

                // A time-based default is applied only when the caller allows it and no section is
                // expanded. A date change therefore keeps the user's current section.
                if (setDefaultSection && expandedSection == null) {
                    expandedSection = SectionType.defaultByTime()
                    Log.d(TAG, "Setting default expandedSection=$expandedSection (initial load)")
                } else {
                    Log.d(TAG, "ExpandedSection unchanged | current=$expandedSection")
                }

                state.copy(
                    isLoading = false,
                    renunganData = dataMap,
                    expandedSection = expandedSection
                )
            }
        }
    }

    // =========================
    // FILE ACTION
    // =========================


    fun setRenunganFile(name: String) {
        // Only the file name is stored here. The reload itself comes from the
        // `activeRenunganFileFlow` collector started in `init`.
        resetAiState()
        settingsRepository.setActiveRenunganFile(name)
    }


    // =========================
    // UI HELPER
    // =========================

    val activeFile: String
        get() = settingsRepository.getActiveRenunganFile()

    /**
     * Strips the file prefix, parses the leading digits, adds 1 and formats the result. For
     * example, a name that continues with "3..." gives 4. A name with no leading digits, or digits
     * too large for an Int, falls back to 0 and gives 1.
     */
    val renunganYearCode: String
        get() =
            AppConstants.Renungan.YEAR_CODE_FORMAT.format(
                (settingsRepository.getActiveRenunganFile()
                    .removePrefix(AppConstants.Renungan.FILE_PREFIX)
                    .takeWhile { it.isDigit() }
                    .toIntOrNull() ?: 0) + 1
            )

    // AI

    fun onAiClicked(
        tahun: String,
        date: String,
        section: SectionType,
        type: AiContextType
    ) {
        // Builds the id from year, date and session number, e.g. "T", "D" and 2 give "T_D_2". A
        // repeated click on the same target is dropped even if the last load failed, until
        // `resetAiState` clears `lastTargetId`.
        val targetId = "${tahun}_${date}_${section.sessionNumber}"
        Log.d(TAG, "onAiClicked → targetId=$targetId")

        if (_aiState.value.lastTargetId == targetId) {
            Log.d(TAG, "onAiClicked → SAME targetId, ignored")
            return
        }

        // The context, target id and loading flag are stored before the request starts, because
        // `loadAiContent` reads the context from state rather than from parameters.
        _aiState.update {
            it.copy(
                context = AiRequestContext(
                    tahun,
                    date,
                    section,
                    type
                ),
                lastTargetId = targetId,
                isLoading = true,
                error = null
            )
        }

        Log.d(TAG, "AI STATE after click = ${_aiState.value}")

        loadAiContent()
    }

    /**
     * Public so it can be called again with the stored context. A repeat call re-requests without
     * going through the `targetId` check in `onAiClicked`.
     */
    fun loadAiContent() {
        val ctx = _aiState.value.context
        Log.d(TAG, "loadAiContent → context=$ctx")

        // This path is reached when the AI state has been reset and nothing has been clicked
        // since.
        if (ctx == null) {
            Log.e(TAG, "loadAiContent ABORTED: context is null")
            return
        }

        viewModelScope.launch {
            Log.d(TAG, "loadAiContent → START request")

            when (
                val result =
                    aiContentRepository.loadInsight(
                        ctx.year,
                        ctx.date,
                        ctx.sectionType
                    )
            ) {
                is InsightResult.Success -> {
                    Log.d(TAG, "loadAiContent → SUCCESS")

                    // On success, `error` is not cleared here; it stays null because `onAiClicked`
                    // already nulled it.
                    _aiState.update {
                        it.copy(
                            insight = result.data,
                            rawContent = result.rawJson,
                            isLoading = false
                        )
                    }
                }

                is InsightResult.Error -> {
                    Log.e(TAG, "loadAiContent → ERROR")

                    // On failure, insight is cleared and the raw response is kept both as rawContent
                    // and as the error text.
                    _aiState.update {
                        it.copy(
                            insight = null,
                            rawContent = result.rawJson,
                            isLoading = false,
                            error = result.rawJson
                        )
                    }
                }
            }

            Log.d(TAG, "AI STATE after load = ${_aiState.value}")
        }
    }

    // =========================
    // Bible Verse
    // =========================

    fun loadBibleVerses(lidStart: Int, lidEnd: Int, referenceTitle: String) {
        viewModelScope.launch {
            // Loading is set before the lookup; any exception thrown by the repository ends in
            // `Error`. The fallback text "Gagal memuat ayat" is used when the exception has no
            // message.
            _bibleVerseState.value = BibleVerseUiState.Loading
            runCatching {
                bibleVerseRepository.getVersesByLidRange(lidStart, lidEnd, referenceTitle)
            }
                .onSuccess { _bibleVerseState.value = BibleVerseUiState.Success(it) }
                .onFailure { _bibleVerseState.value = BibleVerseUiState.Error(it.message ?: "Gagal memuat ayat") }
        }
    }


    fun resetBibleVerseState() { _bibleVerseState.value = BibleVerseUiState.Idle }


    // =========================
    // Tanya AI
    // =========================
    fun resetAiContext() {
        resetAiState()
    }

    /**
     * Replacing the whole state also clears `lastTargetId`, which allows the same AI target to be
     * requested again.
     */
    fun resetAiState() {
        _aiState.value = AiUiState()
    }


    fun setTanyaAiContext(ctx: TanyaAiContext) {
        _tanyaAiContext.value = ctx
    }

    fun prepareTanyaAiFromRenungan(
        renungan: Renungan,
        isNats: Boolean
    ) {
        // The nats reference is used when `isNats` is true; otherwise the reading reference is
        // used. The parsed book and chapter go into the context, and `word` is left null.
        val text = if (isNats) renungan.natsAyat else renungan.ayat
        Log.d(TAG, "prepareTanyaAiFromRenungan: text = $text")
        val (book, chapter) =
            parseBookAndChapter(text)

        _tanyaAiContext.value = TanyaAiContext(
            topic = renungan.title,
            word = null,
            bookName = book,
            chapter = chapter
        )
    }

    // =========================
    // AUDIO
    // =========================

    fun onOpenedFromNotification(requestCode: Int) {
        // Maps the three alarm request codes to their sections; any other code falls back to the
        // time-based default. Only the expanded section is changed: no data reload and no audio
        // call.
        val section =
            when (requestCode) {
                AlarmScheduler.RC_PAGI -> SectionType.PAGI
                AlarmScheduler.RC_SIANG -> SectionType.SIANG
                AlarmScheduler.RC_MALAM -> SectionType.MALAM
                else -> null
            } ?: SectionType.defaultByTime()

        _uiState.update { it.copy(expandedSection = section) }
    }

    fun onAppBackgrounded() {
        audioController.onAppBackgrounded()
    }

    /**
     * Dismissing an error only pauses playback, the same as `stopAudioIfPlaying`.
     */
    fun dismissAudioError() {
        audioController.pause()
    }

    fun stopAudioIfPlaying() {
        audioController.pause()
    }

    fun onAudioClicked() {
        // Audio needs a section to play, so a click with nothing expanded is ignored.
        val section = uiState.value.expandedSection ?: run {
            Log.w(TAG, "onAudioClicked ignored: expandedSection is null")
            return
        }
        Log.d(TAG, "onAudioClicked() | section=$section | audioState=${audioState.value}")

        // Playing pauses; every other state starts playback of the expanded section for the
        // selected date and the current year code.
        when (audioState.value) {
            AudioState.Playing -> {
                Log.d(TAG, "onAudioClicked: PAUSE")
                audioController.pause()
            }
            AudioState.Idle, is AudioState.Error, AudioState.Paused -> {
                Log.d(TAG, "onAudioClicked: PLAY | yearCode = $renunganYearCode | date = ${uiState.value.selectedDate}")
                audioController.play(
                    yearCode = renunganYearCode,
                    date = uiState.value.selectedDate,
                    section = section
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "onCleared → release audio controller")
        // The controller is released here, so no audio call should be made after the ViewModel is
        // cleared.
        audioController.release()
    }

    // =========================
    // SHARE
    // =========================

    fun buildShareText(): String {
        val state = uiState.value
        val expanded = state.expandedSection

        // With a section expanded, only that section is shared, and the result is empty if it has
        // no data. With none expanded, every section that has data is shared in map order.
        val targets =
            if (expanded != null) {
                listOfNotNull(state.renunganData[expanded]?.let { expanded to it })
            } else {
                state.renunganData.entries
                    .filter { it.value != null }
                    .map { it.key to it.value!! }
            }

        // Each block lists the title, reading, nas with its reference, and then the content and
        // closing with HTML removed. `trim` cuts only the trailing blank lines, so the last
        // separator stays. If there are no targets, the result is an empty string.
        return buildString {
            targets.forEach { (section, item) ->
                append("RENUNGAN ${section.displayName.uppercase()}")
                append("\n\n")

                append(item?.title)
                append("\n\nBacaan:\n")
                append(item?.ayat)
                append("\n\nNas:\n")
                append(item?.nats)
                append("\n")
                append("(${item?.natsAyat})")
                append("\n\n———\n\n")

                append(stripHtml(item?.content ?: ""))
                append("\n\n———\n\n")

                append(stripHtml(item?.closing ?: ""))
                append("\n\n———\n\n")


            }
        }.trim()
    }

    private fun stripHtml(html: String): String {
        // Legacy mode turns the HTML into styled text. `toString` keeps only the plain characters,
        // and `trim` removes surrounding whitespace such as trailing newlines left by block tags.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            .toString()
            .trim()
    }
}
