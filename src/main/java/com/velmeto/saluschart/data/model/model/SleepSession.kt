/*
 * A night's sleep: the session's bounds and the stages recorded within it.
 */
package com.velmeto.saluschart.data.model.model

import java.time.Instant

enum class SleepStageType { AWAKE, REM, LIGHT, DEEP }

data class SleepStage(
    val start: Instant,
    val end: Instant,
    val stage: SleepStageType,
)

data class SleepSession(
    val sessionStart: Instant,
    val sessionEnd: Instant,
    val stages: List<SleepStage>,
)
