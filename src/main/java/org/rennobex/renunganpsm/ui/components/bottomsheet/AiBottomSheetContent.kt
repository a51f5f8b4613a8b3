/*
 * Shows the AI insight for one piece of content inside a card sized to 85% of the available
 * height, with four collapsible groups: summary, keywords, questions and practical application.
 * AiBottomSheetContent picks the section that matches contextType, then hands each group to
 * SectionTitle, which draws a clickable header and renders the body only while the caller's
 * CollapsibleSectionState reports that key as expanded. Expansion is not kept here: each header
 * click calls toggle on the current state and passes the result to onAccordionChange, so the
 * caller must store it and recompose with the new value. Lists are rendered through BulletGroup,
 * BulletSection and BulletOnly, which leave out empty lists.
 */
package org.rennobex.renunganpsm.ui.components.bottomsheet

import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.data.ec.AiContextType
import org.rennobex.renunganpsm.data.model.DevoSection
import org.rennobex.renunganpsm.data.model.InsightRoot
import org.rennobex.renunganpsm.data.model.InsightSection
import org.rennobex.renunganpsm.utility.CollapsibleSectionState

/**
 * accordionState is only read and never changed in place, so if onAccordionChange drops its
 * argument the headers will not open or close.
 */
@Composable
fun AiBottomSheetContent(
    insight: InsightRoot,
    contextType: AiContextType,
    accordionState: CollapsibleSectionState,
    onAccordionChange: (CollapsibleSectionState) -> Unit,
) {
    // Each context type maps to exactly one field of insight; for example, Devo reads
    // insight.devo. Summary and aplikasi are read on the shared result type, while keywords and
    // questions need the type checks below.
    val section = when (contextType) {
        AiContextType.Verse -> insight.verse
        AiContextType.NatsVerse -> insight.natsVerse
        AiContextType.Devo -> insight.devo
    }

    Log.d("aibsc", "AiBottomSheetContent: section - $section" )

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.85f)
            .padding(16.dp),
        shape = MaterialTheme.shapes.large
    ) {

        // Scrolling sits inside the height-limited card, so long content scrolls within the 85%
        // frame instead of growing the card.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {

            /* ---------- RINGKASAN ---------- */
            SectionTitle(
                title = "Ringkasan",
                sectionKey = "summary",
                state = accordionState,
                onToggle = { onAccordionChange(accordionState.toggle(it)) }
            ) {
                Text(section.summary)
            }

            Spacer(Modifier.height(16.dp))

            /* ---------- KATA KUNCI ---------- */
            SectionTitle(
                title = "Kata Kunci",
                sectionKey = "keywords",
                state = accordionState,
                onToggle = { onAccordionChange(accordionState.toggle(it)) },
                showDivider = true
            ) {
                // Verse sections list words under "Kata:" while devotional sections list topics
                // under "Topik:". A section of neither type shows an empty body when expanded.
                when (section) {
                    is InsightSection -> {
                        val k = section.keywords
                        BulletGroup(
                            listOf(
                                "Poin-poin:" to k.points,
                                "Kata:" to k.kata,
                                "Pelajaran:" to k.lessons
                            )
                        )
                    }
                    is DevoSection -> {
                        val k = section.keywords
                        BulletGroup(
                            listOf(
                                "Poin-poin:" to k.points,
                                "Topik:" to k.topiks,
                                "Pelajaran:" to k.lessons
                            )
                        )
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            /* ---------- PERTANYAAN ---------- */
            SectionTitle(
                title = "Pertanyaan",
                sectionKey = "questions",
                state = accordionState,
                onToggle = { onAccordionChange(accordionState.toggle(it)) },
                showDivider = true
            ) {
                // Devotional sections have no observation questions, so this group yields at most
                // three headed lists instead of four.
                when (section) {
                    is InsightSection -> {
                        val p = section.pertanyaan
                        BulletGroup(
                            listOf(
                                "Pertanyaan Observasi:" to p.observasi,
                                "Pertanyaan Diskusi:" to p.diskusi,
                                "Pertanyaan Refleksi:" to p.refleksi,
                                "Pertanyaan Aplikasi:" to p.aplikasi
                            )
                        )
                    }
                    is DevoSection -> {
                        val p = section.pertanyaan
                        BulletGroup(
                            listOf(
                                "Pertanyaan Diskusi:" to p.diskusi,
                                "Pertanyaan Refleksi:" to p.refleksi,
                                "Pertanyaan Aplikasi:" to p.aplikasi
                            )
                        )
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            /* ---------- APLIKASI PRAKTIS ---------- */
            SectionTitle(
                title = "Aplikasi Praktis",
                sectionKey = "application",
                state = accordionState,
                onToggle = { onAccordionChange(accordionState.toggle(it)) },
                showDivider = true
            ) {
                // These are plain bullets with no subheading. An empty list leaves the expanded
                // body blank.
                BulletOnly(section.aplikasi)
            }
        }
    }
}

/* ============================================================
 *  PRIVATE COMPOSABLE HELPERS
 * ============================================================ */

@Composable
private fun SectionTitle(
    title: String,
    sectionKey: String,
    state: CollapsibleSectionState,
    onToggle: (String) -> Unit,
    showDivider: Boolean = false,
    content: @Composable () -> Unit
) {
    // Callers pass true for every group but the first, so dividers only separate groups and none
    // appears above the summary.
    if (showDivider) {
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 12.dp)
        )
    }

    // The icon turns to 180 degrees when this key is expanded and back to 0 when it is collapsed,
    // animating on each change of that flag.
    val rotation by animateFloatAsState(
        targetValue = if (state.isExpanded(sectionKey)) 180f else 0f,
        label = "dropdown-rotation"
    )

    Column {
        // The same sectionKey drives both the click and the isExpanded checks, so each header
        // toggles only its own entry in the shared state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onToggle(sectionKey) }
                .padding(vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium
            )

            Icon(
                painter = painterResource(id = R.drawable.drop_down),
                contentDescription = null,
                modifier = Modifier.rotate(rotation),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // Collapsed groups do not compose their content at all, so nothing inside them is laid out
        // or measured.
        if (state.isExpanded(sectionKey)) {
            Spacer(Modifier.height(4.dp))
            content()
        }
    }
}

@Composable
private fun BulletSection(title: String, items: List<String>) {
    // An empty list produces no heading and no spacing. For example, a section with no lessons
    // simply leaves out "Pelajaran:".
    if (items.isNotEmpty()) {
        Spacer(Modifier.height(8.dp))
        Text(text = title, style = MaterialTheme.typography.titleSmall)
        items.forEach { item ->
            Text("• $item")
        }
    }
}

@Composable
private fun BulletOnly(items: List<String>) {
    // With an empty list this composes nothing, leaving no placeholder text.
    if (items.isNotEmpty()) {
        items.forEach { item ->
            Text("• $item")
        }
    }
}

// generic renderer untuk header + bullet
@Composable
private fun BulletGroup(groups: List<Pair<String, List<String>>>) {
    // Groups render in list order, each pair being a heading and its items. For example,
    // ("Topik:", emptyList) renders nothing, while ("Kata:", ["a", "b"]) renders the heading
    // followed by two bullets.
    groups.forEach { (title, items) ->
        BulletSection(title = title, items = items)
    }
}
